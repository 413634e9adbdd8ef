/*
 * Item with default properties whose m_5812_ returns true for every stack.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class MagicalEmptyorbItem extends Item {
	public MagicalEmptyorbItem() {
		super(new Item.Properties());
	}

	@OnlyIn(Dist.CLIENT)
	public boolean m_5812_(ItemStack itemstack) {
		return true;
	}
}
