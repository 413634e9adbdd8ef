/*
 * Work happens only on the server. The player's hooks are looked up within 64 blocks of their
 * bounding box. If any are found, all of them are discarded and nothing is thrown. Otherwise a new
 * owned hook spawns at eye level, moving along the look direction.
 */
package net.pelvalin.item;

import java.util.List;

import net.pelvalin.entity.GrapplingHookEntity;
import net.pelvalin.init.BlockEffectModEntities;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Right-click throws a hook along the look direction; right-click while a hook is out reels it
 * back in. Each throw costs one durability.
 */
public class GrapplingHookItem extends Item {
	/** Speed of a thrown hook, in blocks per tick. */
	private static final double THROW_SPEED = 1.5;

	public GrapplingHookItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.getItemInHand(hand);
		// The client just reports success, so spawning and discarding run only on the server.
		if (world.isClientSide())
			return InteractionResult.SUCCESS;
		// A hook more than 64 blocks away is not found, so using the item then throws a second
		// hook instead of recalling.
		List<GrapplingHookEntity> out = world.getEntitiesOfClass(GrapplingHookEntity.class, entity.getBoundingBox().inflate(64.0),
				hook -> hook.isOwnedBy(entity));
		if (!out.isEmpty()) {
			for (GrapplingHookEntity hook : out)
				hook.discard();
			return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
		}
		GrapplingHookEntity hook = new GrapplingHookEntity(BlockEffectModEntities.GRAPPLING_HOOK.get(), world);
		hook.setOwner(entity);
		Vec3 eye = entity.getEyePosition();
		hook.setPos(eye.x, eye.y, eye.z);
		// The look vector has length 1, so the hook starts at exactly 1.5 blocks per tick.
		hook.setDeltaMovement(entity.getLookAngle().scale(THROW_SPEED));
		world.addFreshEntity(hook);
		// The slot to damage follows the hand used, so an off-hand throw wears the off-hand stack.
		itemstack.hurtAndBreak(1, entity, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
		return InteractionResult.SUCCESS.heldItemTransformedTo(itemstack);
	}
}
