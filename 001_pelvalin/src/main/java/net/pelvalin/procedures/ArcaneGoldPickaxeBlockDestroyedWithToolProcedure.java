package net.pelvalin.procedures;

import net.minecraft.world.item.ItemStack;

public class ArcaneGoldPickaxeBlockDestroyedWithToolProcedure {

	/**
	 * Each block mined advances the self-repair counter of ArcaneGoldPickaxeToolInInventoryTick
	 * by 20, so working the tool brings the next repair step closer. Like the tick, it only counts
	 * while the tool is damaged.
	 */
	public static void execute(ItemStack itemstack) {
		if (itemstack.m_41773_() > 0) {
			double _setval = itemstack.m_41784_().m_128459_("mendingtimer") + 20;
			itemstack.m_41784_().m_128347_("mendingtimer", _setval);
		}
	}
}
