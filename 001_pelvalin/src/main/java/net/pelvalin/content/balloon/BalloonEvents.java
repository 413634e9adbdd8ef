/*
 * Drives balloons once per player tick on the server: the main hand is tried first, then the
 * offhand, and the first hand that lifts stops the search. While one balloon lifts, every other
 * balloon in the inventory slowly regains durability. With no lifting balloon the lift session
 * ends and all balloons restore. Session, climb and cooldown state live in BalloonLogic's player
 * data.
 */
package net.pelvalin.content.balloon;

import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.item.BalloonItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Applies balloon lift while a balloon is held in the main hand or, failing that, the offhand.
 */
@EventBusSubscriber(modid = "block_effect")
public final class BalloonEvents {


    private BalloonEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) {
            return;
        }

        ItemStack main = player.getMainHandItem();
        // If tryLift returns false after popping the main-hand balloon, the offhand is checked in
        // the same tick.
        if (tryLift(player, main, EquipmentSlot.MAINHAND)) {
            restoreOtherBalloons(player, main);
            return;
        }

        ItemStack off = player.getOffhandItem();
        if (tryLift(player, off, EquipmentSlot.OFFHAND)) {
            restoreOtherBalloons(player, off);
            return;
        }

        // Not holding a balloon — end lift session, restore idle balloons slowly.
        BalloonLogic.endLift(player);
        restoreAllBalloons(player);
    }

    /**
     * Returns true when this hand's balloon handled the tick. An already worn-out balloon pops and
     * still returns true, and a drain that empties the stack returns false so the caller keeps
     * looking.
     */
    private static boolean tryLift(Player player, ItemStack stack, EquipmentSlot slot) {
        if (!(stack.getItem() instanceof BalloonItem balloon)) {
            return false;
        }

        BalloonTier tier = balloon.tier();
        if (stack.getDamageValue() >= tier.maxDurability) {
            BalloonLogic.pop(player, stack, slot);
            return true;
        }

        BalloonLogic.beginLift(player, tier);

        if (player instanceof ServerPlayer serverPlayer) {
            // The discovery key uses the lowercased tier name and is sent on every lifting tick.
            DiscoveryLogic.discover(serverPlayer, "tool/balloon_" + tier.name().toLowerCase());
        }

        Vec3 motion = player.getDeltaMovement();
        // Vertical speed is raised to at least liftSpeed but never lowered, so a faster upward
        // motion is kept.
        player.setDeltaMovement(motion.x, Math.max(motion.y, tier.liftSpeed), motion.z);
        // Resetting fall distance every lifting tick stops fall damage from building up while the
        // balloon is held.
        player.fallDistance = 0f;
        // This marks the entity so the server sends the changed velocity to the client.
        player.hurtMarked = true;

        BalloonLogic.applyLiftDrain(player, stack, tier, slot);
        return !stack.isEmpty();
    }

    /**
     * The held stack is skipped by identity, so another stack of the same balloon still restores.
     * All balloons share one restore cooldown, so each damaged balloon visited counts it down once
     * per tick.
     */
    private static void restoreOtherBalloons(Player player, ItemStack held) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.isEmpty() || stack == held) {
                continue;
            }
            if (stack.getItem() instanceof BalloonItem balloon) {
                BalloonLogic.restoreIdle(player, stack, balloon.tier());
            }
        }
    }

    private static void restoreAllBalloons(Player player) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.isEmpty() || !(stack.getItem() instanceof BalloonItem balloon)) {
                continue;
            }
            BalloonLogic.restoreIdle(player, stack, balloon.tier());
        }
    }
}
