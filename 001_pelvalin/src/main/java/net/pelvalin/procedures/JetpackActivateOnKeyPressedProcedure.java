package net.pelvalin.procedures;

import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.item.BlockEffectJetpacks;
import net.pelvalin.util.NbtCompat;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Executes jetpack thrust or hover for the worn jetpack.
 * Reads thrust parameters from NBT and applies velocity with fuel consumption.
 */
public class JetpackActivateOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		
		if (entity instanceof Player player) {
			ItemStack chestplate = player.getItemBySlot(EquipmentSlot.CHEST);
			if (chestplate.isEmpty() || !BlockEffectJetpacks.is(chestplate)) {
				return;
			}
			
			// Initialize if needed
			if (!((CustomData) (chestplate.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag().contains("initialized")) {
				// The tick procedure performs first-time setup and may write the stack's custom
				// data.
				JetpackTickProcedure.execute(player.level(), player, chestplate, BlockEffectJetpacks.tier(chestplate));
			}
			
			// Re-read after possible initialization; if the key is still missing below, nothing
			// happens.
			CompoundTag nbt = ((CustomData) (chestplate.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag();
			
			if (!nbt.contains("initialized")) {
				return;
			}
			
			// Check fuel
			int fuel = NbtCompat.getInt(nbt, "fuel", 0);
			// With no fuel there is no thrust, no fuel write, and no advancement.
			if (fuel <= 0) {
				return;
			}
			
			boolean hoverMode = NbtCompat.getBoolean(nbt, "hoverMode", false);
			
			if (hoverMode) {
				activateHoverMode(player, chestplate, nbt);
			} else {
				activateThrust(player, chestplate, nbt);
			}
			
			// Grant advancement for using jetpack (server-side only)
			if (entity instanceof ServerPlayer _serverPlayer) {
				AdvancementHolder _adv = _serverPlayer.getServer().getAdvancements().get(ResourceLocation.parse("block_effect:jetpack_first_flight"));
				if (_adv != null) {
					AdvancementProgress _ap = _serverPlayer.getAdvancements().getOrStartProgress(_adv);
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_serverPlayer.getAdvancements().award(_adv, criteria);
					}
				}
				DiscoveryLogic.discover(_serverPlayer, "tool/jetpack");
			}
		}
	}
	
	/**
	 * Activate thrust mode: apply upward and forward velocity
	 */
	private static void activateThrust(Player player, ItemStack jetpack, CompoundTag nbt) {
		double upwardPower = NbtCompat.getDouble(nbt, "upwardPower", 0.0);
		double forwardPower = NbtCompat.getDouble(nbt, "forwardPower", 0.0);
		
		// Get current motion
		Vec3 currentVelocity = player.getDeltaMovement();
		// Only the x and z parts of the look vector are used, so looking straight up or down gives
		// almost no forward push.
		Vec3 lookDirection = player.getLookAngle();
		
		// Apply upward thrust
		double newY = currentVelocity.y() + upwardPower;
		
		// Cap upward velocity to prevent extreme flight
		newY = Math.min(newY, 1.5);
		
		// Apply forward thrust
		double newX = currentVelocity.x() + (lookDirection.x * forwardPower);
		double newZ = currentVelocity.z() + (lookDirection.z * forwardPower);
		
		player.setDeltaMovement(new Vec3(newX, newY, newZ));
		
		// Consume 2 fuel points per activation
		int fuel = NbtCompat.getInt(nbt, "fuel", 0);
		// Floored at 0; for example, fuel 1 becomes 0, not -1.
		int newFuel = Math.max(0, fuel - 2);
		
		// Re-read from the stack so only "fuel" changes and every other key keeps its current
		// value.
		CompoundTag tag = ((CustomData) (jetpack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag();
		tag.putInt("fuel", newFuel);
		jetpack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		
		// Damage item occasionally
		if (player.getRandom().nextInt(100) < 1) {
			// Roughly a 1% chance per activation.
			jetpack.hurtAndBreak(1, player, EquipmentSlot.CHEST);
		}
	}
	
	/**
	 * Activate hover mode: stop falling, maintain altitude
	 */
	private static void activateHoverMode(Player player, ItemStack jetpack, CompoundTag nbt) {
		double hoverY = NbtCompat.getDouble(nbt, "hoverY", 0.0);
		
		// Set target hover height to current Y if not set
		if (hoverY == 0.0) {
			// A stored 0.0 counts as unset, so a target of exactly Y=0 is recaptured on every
			// activation.
			hoverY = player.getY();
			
			CompoundTag tag = ((CustomData) (jetpack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag();
			double finalTargetY = hoverY;
			tag.putDouble("hoverY", finalTargetY);
			jetpack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		}
		
		// Apply hover motion
		Vec3 currentVelocity = player.getDeltaMovement();
		double currentY = player.getY();
		double targetY = hoverY;
		
		// Proportional control to maintain altitude
		// Reduce vertical velocity if too high, increase if too low
		double yDiff = targetY - currentY;
		// Example: 2 blocks below the target adds 0.2 before the clamp.
		double adjustment = yDiff * 0.1; // 10% correction
		
		double newY = currentVelocity.y() + adjustment;
		
		// Clamp vertical velocity
		newY = Math.max(-0.2, Math.min(0.2, newY));
		
		player.setDeltaMovement(new Vec3(currentVelocity.x(), newY, currentVelocity.z()));
		
		// Consume 1 fuel point per activation in hover mode
		int fuel = NbtCompat.getInt(nbt, "fuel", 0);
		int newFuel = Math.max(0, fuel - 1);
		
		// Must re-read rather than reuse nbt, because nbt predates the hoverY write above and
		// would erase it.
		CompoundTag tag = ((CustomData) (jetpack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY))).copyTag();
		tag.putInt("fuel", newFuel);
		jetpack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}
}
