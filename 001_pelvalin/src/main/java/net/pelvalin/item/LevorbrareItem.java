/*
 * Item whose m_7203_ override reads the player's x, y and z and passes them, with the world,
 * player and stack from m_21120_, to LevorbrareRightclickedProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.LevorbrareRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class LevorbrareItem extends Item {
	public LevorbrareItem(Item.Properties properties) {
		// Both constructors end with m_41503_(5) and m_41497_(Rarity.RARE) applied to the given
		// properties.
		super(properties.m_41503_(5).m_41497_(Rarity.RARE));
	}

	public LevorbrareItem() {
		this(new Item.Properties().m_41503_(5).m_41497_(Rarity.RARE));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The superclass result is dropped; only the fetched stack is returned.
		super.m_7203_(world, entity, hand);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		LevorbrareRightclickedProcedure.execute(world, x, y, z, entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
