/*
 * Counts calls in a double stored under "mendingtimer" while m_41773_() is above zero, and every
 * 600th such call lowers that value by one and restarts the count from 0.
 */
package net.pelvalin.procedures;

import net.minecraft.world.item.ItemStack;

public class ArcaneGoldPickaxeToolInInventoryTickProcedure {

	public static void execute(ItemStack itemstack) {
		if (itemstack.m_41773_() > 0) {
			double _setval = itemstack.m_41784_().m_128459_("mendingtimer") + 1;
			itemstack.m_41784_().m_128347_("mendingtimer", _setval);
			if (itemstack.m_41784_().m_128459_("mendingtimer") >= 600) {
				itemstack.m_41721_(itemstack.m_41773_() - 1);
				{
					double _resetval = 0;
					itemstack.m_41784_().m_128347_("mendingtimer", _resetval);
				}
			}
		}
	}
}
