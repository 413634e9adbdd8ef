/*
 * Item whose m_7203_ override passes the world, the player's x, y and z, the player and the stack
 * from m_21120_ to REGuncommonRightclickedProcedure.
 */
package net.pelvalin.item;

import net.pelvalin.procedures.REGuncommonRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class RegenerationorbuncommonItem extends Item {
	public RegenerationorbuncommonItem(Item.Properties properties) {
		// m_41503_(3) and m_41497_(Rarity.UNCOMMON) are added to the caller's properties, so the
		// no-argument constructor ends up with the same settings.
		super(properties.m_41503_(3).m_41497_(Rarity.UNCOMMON));
	}

	public RegenerationorbuncommonItem() {
		this(new Item.Properties().m_41503_(3).m_41497_(Rarity.UNCOMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The superclass result is discarded; the returned holder always wraps the stack read
		// above.
		super.m_7203_(world, entity, hand);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		REGuncommonRightclickedProcedure.execute(world, x, y, z, entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
