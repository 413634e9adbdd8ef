/*
 * Applies the bought active perks on the server. Key presses go through tryUseActivePerk, which
 * checks tier and cooldown and then changes the player's motion, position, gravity or slide state.
 * tickActivePerks, called once per tick, counts every timer down and drives the running windows.
 * Every per-tier table is read through clampTier, so any stored tier lands in 0..5, and several
 * state changes call markSyncDirty so the client sees them. Lives are handled here too: the
 * maximum follows the max_lives tier, and life_saver may spare a lost life.
 */
package net.pelvalin.perk;

import java.util.Locale;

import net.pelvalin.init.BlockEffectPerksModMobEffects;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Server rules of the perks: lives, the active perks bought in the perk shop (tiers 1..5, tier 0
 * means not owned), their cooldowns and activation windows. Every table is indexed by tier 0..5;
 * all timers are in ticks and live in the player variables, so the client HUD reads them after a
 * sync.
 */
public final class PerkSystem {
	/**
	 * Each per-tier table below has MAX_TIER + 1 entries, and entry 0 stands for no perk.
	 */
	public static final int MAX_TIER = 5;
	/** Lives without the max_lives perk; each tier adds one. */
	private static final double BASE_LIVES = 5.0D;
	/** Chance that life_saver keeps a life that would be lost. */
	private static final double[] LIFE_SAVER_CHANCE = {0.0, 0.1, 0.15, 0.2, 0.25, 0.3};

	private static final int[] DASH_COOLDOWN = {0, 200, 170, 140, 110, 80};
	/**
	 * Added to the current horizontal velocity along the look direction, so a dash stacks with
	 * running speed.
	 */
	private static final double[] DASH_STRENGTH = {0.0, 1.0, 1.15, 1.3, 1.45, 1.6};

	private static final int[] NO_GRAVITY_COOLDOWN = {0, 600, 540, 480, 420, 360};
	/**
	 * The window runs inside the cooldown. Tier 1 floats for 40 ticks while its 600-tick cooldown,
	 * started at activation, keeps counting.
	 */
	private static final int[] NO_GRAVITY_DURATION = {0, 40, 60, 80, 100, 120};

	private static final int[] TELEPORT_COOLDOWN = {0, 400, 340, 280, 220, 160};
	/**
	 * The farthest distance tried, in blocks; the search then steps back by half a block at a
	 * time.
	 */
	private static final int[] TELEPORT_DISTANCE = {0, 6, 8, 10, 12, 14};

	private static final int[] VERTICAL_DASH_COOLDOWN = {0, 240, 205, 170, 135, 100};
	/**
	 * Replaces vertical velocity outright instead of adding to it.
	 */
	private static final double[] VERTICAL_DASH_STRENGTH = {0.0, 0.8, 0.9, 1.0, 1.1, 1.2};

	private static final int[] NINJA_JUMP_RECHARGE = {0, 200, 180, 160, 140, 120};
	/**
	 * The most charges held per tier. Each missing charge returns after one full recharge period.
	 */
	private static final int[] NINJA_JUMP_CHARGES = {0, 1, 1, 2, 2, 3};
	/**
	 * Base upward speed. Each tier adds 0.05, giving 0.85 at tier 5.
	 */
	private static final double NINJA_JUMP_STRENGTH = 0.6D;

	private static final int[] SLIDE_COOLDOWN = {0, 160, 140, 120, 100, 80};
	private static final int[] SLIDE_DURATION = {0, 16, 20, 24, 28, 32};
	private static final double[] SLIDE_DISTANCE = {0.0, 4.0, 5.0, 6.0, 7.0, 8.0};
	/**
	 * Horizontal speed forced on each slide tick. At a full 0.45 per tick, a tier 1 slide would
	 * reach its 4 blocks in about 9 ticks, before its 16-tick duration ends.
	 */
	private static final double SLIDE_SPEED = 0.45D;
	/** Higher tiers slide lower, under smaller gaps. */
	private static final float[] SLIDE_HITBOX_HEIGHT = {0.9f, 0.9f, 0.8f, 0.75f, 0.7f, 0.6f};
	private static final float[] SLIDE_TILT_DEGREES = {0f, 50f, 55f, 60f, 70f, 80f};

	private static final int[] INVERTED_GRAVITY_COOLDOWN = {0, 900, 800, 700, 600, 500};
	/**
	 * Tier 1 example: 100 ticks of upward pull on a 900-tick cooldown.
	 */
	private static final int[] INVERTED_GRAVITY_DURATION = {0, 100, 140, 180, 220, 260};
	/** Upward pull per tick while inverted, and the rising speed it stops at. */
	private static final double INVERTED_GRAVITY_PULL = 0.08D;
	private static final double INVERTED_GRAVITY_MAX_SPEED = 0.8D;

	private PerkSystem() {
	}

	/**
	 * Out-of-range tiers are pulled into 0..5, so -2 gives 0 and 9 gives 5, keeping every table
	 * lookup in bounds. Callers cast stored doubles to int first, which truncates, so 2.9 reads as
	 * tier 2.
	 */
	public static int clampTier(int tier) {
		return Math.max(0, Math.min(MAX_TIER, tier));
	}

	// ---- lives ----

	/**
	 * maxLives is 5 plus the max_lives tier; lives are clamped into 0..maxLives.
	 */
	public static void refreshMaxLivesFromTier(BlockEffectModVariables.PlayerVariables vars) {
		// Tier 3 gives a maximum of 8.0. A stored lives value of 10 is then clipped to 8, and a
		// negative one to 0.
		vars.maxLives = BASE_LIVES + clampTier((int) vars.perkMaxLivesTier);
		vars.lives = Math.max(0.0D, Math.min(vars.lives, vars.maxLives));
	}

	/**
	 * Takes one life, unless life_saver spares it. Returns true when a life was taken.
	 */
	public static boolean tryConsumeLife(Player player, BlockEffectModVariables.PlayerVariables vars) {
		// Refreshing first keeps the life count inside the current maximum before one is removed.
		refreshMaxLivesFromTier(vars);
		double chance = LIFE_SAVER_CHANCE[clampTier((int) vars.perkLifeSaverTier)];
		// One draw per lost life; at tier 2, a draw under 0.15 spares it. Tier 0 skips the draw
		// entirely.
		if (chance > 0.0D && player.getRandom().nextDouble() < chance) {
			player.displayClientMessage(Component.literal("Life Saver kept your life!"), true);
			return false;
		}
		// Floored at zero, so a player already at 0 stays there, but the call still reports a life
		// taken.
		vars.lives = Math.max(0.0D, vars.lives - 1.0D);
		vars.markSyncDirty();
		return true;
	}

	// ---- cooldown tables ----

	public static int getDashCooldownTicks(int tier) {
		// Full cooldown for the tier, used when an action fires. Tier 0, and anything clamped to
		// it, gives 0.
		return DASH_COOLDOWN[clampTier(tier)];
	}

	public static int getNoGravityCooldownTicks(int tier) {
		return NO_GRAVITY_COOLDOWN[clampTier(tier)];
	}

	public static int getTeleportCooldownTicks(int tier) {
		return TELEPORT_COOLDOWN[clampTier(tier)];
	}

	public static int getVerticalDashCooldownTicks(int tier) {
		return VERTICAL_DASH_COOLDOWN[clampTier(tier)];
	}

	public static int getSlideCooldownTicks(int tier) {
		return SLIDE_COOLDOWN[clampTier(tier)];
	}

	public static int getInvertedGravityCooldownTicks(int tier) {
		return INVERTED_GRAVITY_COOLDOWN[clampTier(tier)];
	}

	public static int getNinjaJumpRechargeTicks(int tier) {
		return NINJA_JUMP_RECHARGE[clampTier(tier)];
	}

	/**
	 * Remaining cooldown of one action, in ticks; 0 when ready. Ninja jump reports the recharge of
	 * its next charge.
	 */
	public static int getCooldownTicksForAction(BlockEffectModVariables.PlayerVariables vars, String action) {
		// Timers are doubles and the result is rounded up, so 0.2 ticks left reports 1. An unknown
		// action reports 0.
		double ticks = switch (action) {
			case "dash" -> vars.cooldownDashTicks;
			case "no_gravity" -> vars.cooldownNoGravityTicks;
			case "teleport" -> vars.cooldownTeleportTicks;
			case "vertical_dash" -> vars.cooldownVerticalDashTicks;
			case "slide" -> vars.cooldownSlideTicks;
			case "inverted_gravity" -> vars.cooldownInvertedGravityTicks;
			// Ninja jump shows a wait only while a charge is missing; at full charges it reads 0.
			case "ninja_jump" -> vars.ninjaCharges < maxNinjaCharges(vars) ? vars.ninjaRechargeTicks : 0.0D;
			default -> 0.0D;
		};
		return Math.max(0, (int) Math.ceil(ticks));
	}

	/** "3.5s" below ten seconds, whole seconds above. */
	public static String formatCooldownSeconds(int ticks) {
		// Locale.ROOT forces a dot separator. 70 ticks print 3.5s; 200 ticks are exactly 10
		// seconds and print 10s; 201 ticks are 10.05 seconds, rounded up to 11s; negative ticks
		// print 0.0s.
		double seconds = Math.max(0, ticks) / 20.0D;
		return seconds < 10.0D ? String.format(Locale.ROOT, "%.1fs", seconds) : (int) Math.ceil(seconds) + "s";
	}

	// ---- ninja jump ----

	private static int maxNinjaCharges(BlockEffectModVariables.PlayerVariables vars) {
		return NINJA_JUMP_CHARGES[clampTier((int) vars.perkNinjaJumpTier)];
	}

	public static void fillNinjaChargesForCurrentTier(BlockEffectModVariables.PlayerVariables vars) {
		// Refills to the tier's maximum and clears the recharge timer, so no partial recharge
		// carries over.
		vars.ninjaCharges = maxNinjaCharges(vars);
		vars.ninjaRechargeTicks = 0.0D;
	}

	// ---- slide ----

	public static boolean isPlayerSliding(Player player) {
		// Truncating to int means a remainder under one tick counts as not sliding. A null player
		// also gives false.
		return player != null && (int) BlockEffectModVariables.get(player).slideRemainingTicks > 0;
	}

	public static float getSlideHitboxHeight(int tier) {
		return SLIDE_HITBOX_HEIGHT[clampTier(tier)];
	}

	/** Eye height inside the slide hitbox: 85% of it, at least 0.1 below its top. */
	public static float getSlideEyeHeightClamped(int tier) {
		float height = getSlideHitboxHeight(tier);
		// Tier 5's height of 0.6 gives min(0.5, 0.51) = 0.5, and tier 1's 0.9 gives min(0.8,
		// 0.765) = 0.765. The 0.3 floor never binds with the current table.
		return Math.max(0.3f, Math.min(height - 0.1f, height * 0.85f));
	}

	public static float getSlideRenderTiltDegrees(int tier) {
		return SLIDE_TILT_DEGREES[clampTier(tier)];
	}

	/** A jump ends the slide; the horizontal speed it had is kept. */
	public static void cancelSlideFromJump(ServerPlayer player) {
		BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
		// With no slide running there is nothing to end, so no resize or sync is triggered.
		if (vars.slideRemainingTicks <= 0.0D)
			return;
		endSlide(player, vars);
	}

	private static void endSlide(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
		// The timer is cleared before refreshDimensions, so the player's size is recomputed from
		// the ended state. The change is then flagged for sync.
		vars.slideRemainingTicks = 0.0D;
		player.refreshDimensions();
		vars.markSyncDirty();
	}

	// ---- per tick ----

	/**
	 * Counts down cooldowns and windows and drives the running slide and gravity windows. Returns
	 * true while any timer runs, so the caller keeps the client in sync.
	 */
	public static boolean tickActivePerks(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
		boolean active = false;
		vars.cooldownDashTicks = countDown(vars.cooldownDashTicks);
		vars.cooldownNoGravityTicks = countDown(vars.cooldownNoGravityTicks);
		vars.cooldownTeleportTicks = countDown(vars.cooldownTeleportTicks);
		vars.cooldownVerticalDashTicks = countDown(vars.cooldownVerticalDashTicks);
		vars.cooldownSlideTicks = countDown(vars.cooldownSlideTicks);
		vars.cooldownInvertedGravityTicks = countDown(vars.cooldownInvertedGravityTicks);
		// Checked after counting down, so a cooldown that reaches 0 this tick no longer keeps the
		// result true.
		active |= vars.cooldownDashTicks > 0 || vars.cooldownNoGravityTicks > 0 || vars.cooldownTeleportTicks > 0
				|| vars.cooldownVerticalDashTicks > 0 || vars.cooldownSlideTicks > 0 || vars.cooldownInvertedGravityTicks > 0;

		// Ninja charges come back one at a time.
		int maxCharges = maxNinjaCharges(vars);
		// Lowering the tier can leave more charges than allowed; they are cut to the new maximum.
		if (vars.ninjaCharges > maxCharges) {
			vars.ninjaCharges = maxCharges;
		} else if (vars.ninjaCharges < maxCharges) {
			active = true;
			// Starts a fresh period when none is running. At tier 1 the timer is set to 200 and
			// counted down in the same tick, so a charge returns on the 200th tick.
			if (vars.ninjaRechargeTicks <= 0.0D)
				vars.ninjaRechargeTicks = getNinjaJumpRechargeTicks((int) vars.perkNinjaJumpTier);
			vars.ninjaRechargeTicks = countDown(vars.ninjaRechargeTicks);
			if (vars.ninjaRechargeTicks <= 0.0D) {
				// One charge per period. The timer is now 0, so the next tick starts another
				// period if charges are still missing.
				vars.ninjaCharges += 1.0D;
				vars.markSyncDirty();
			}
		}

		if (vars.slideRemainingTicks > 0.0D) {
			active = true;
			tickSlide(player, vars);
		}

		if (vars.noGravityDurationTicks > 0.0D) {
			active = true;
			vars.noGravityDurationTicks = countDown(vars.noGravityDurationTicks);
			// Set on every tick of the window. Fall distance is cleared so the float itself builds
			// none.
			player.setNoGravity(true);
			player.resetFallDistance();
			if (vars.noGravityDurationTicks <= 0.0D) {
				restoreGravity(player, vars);
				vars.markSyncDirty();
			}
		}

		if (vars.invertedGravityDurationTicks > 0.0D) {
			active = true;
			vars.invertedGravityDurationTicks = countDown(vars.invertedGravityDurationTicks);
			player.setNoGravity(true);
			Vec3 motion = player.getDeltaMovement();
			// Adds 0.08 upward per tick, capped at 0.8. Falling at -0.5, the speed goes -0.42,
			// then -0.34, and so on until it reaches the cap. hurtMarked makes the server send the
			// new velocity to the client.
			player.setDeltaMovement(motion.x, Math.min(INVERTED_GRAVITY_MAX_SPEED, motion.y + INVERTED_GRAVITY_PULL), motion.z);
			player.hurtMarked = true;
			player.resetFallDistance();
			if (vars.invertedGravityDurationTicks <= 0.0D) {
				restoreGravity(player, vars);
				vars.markSyncDirty();
			}
		}
		return active;
	}

	/**
	 * Steps a timer down by one tick, never below 0; a negative value becomes 0.
	 */
	private static double countDown(double ticks) {
		return ticks > 0.0D ? Math.max(0.0D, ticks - 1.0D) : 0.0D;
	}

	private static void tickSlide(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
		// Counted down before the checks, so the slide ends on the tick the duration hits 0, or
		// when the straight-line distance from the start reaches the tier's limit. Squares are
		// compared to avoid a square root: tier 1 ends at 16, which is 4 squared.
		vars.slideRemainingTicks = countDown(vars.slideRemainingTicks);
		double dx = player.getX() - vars.slideStartX;
		double dz = player.getZ() - vars.slideStartZ;
		if (vars.slideRemainingTicks <= 0.0D || dx * dx + dz * dz >= vars.slideMaxDistance * vars.slideMaxDistance) {
			endSlide(player, vars);
			return;
		}
		Vec3 motion = player.getDeltaMovement();
		// The stored direction, not the current look, sets the horizontal speed; vertical motion
		// is left as it is.
		player.setDeltaMovement(vars.slideDirX * SLIDE_SPEED, motion.y, vars.slideDirZ * SLIDE_SPEED);
		player.hurtMarked = true;
	}

	/** Gravity comes back only when no other no-gravity window or flipped gravity runs. */
	private static void restoreGravity(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
		// Callers zero their own timer before calling, so only the other window can block the
		// restore.
		if (vars.noGravityDurationTicks > 0.0D || vars.invertedGravityDurationTicks > 0.0D)
			return;
		if (player.hasEffect(BlockEffectPerksModMobEffects.FLIPPED_GRAVITY) || player.getAbilities().flying)
			return;
		player.setNoGravity(false);
	}

	// ---- activation ----

	/**
	 * Runs one active perk for a key press ("dash", "no_gravity", "teleport", "vertical_dash",
	 * "ninja_jump", "slide", "inverted_gravity", "cancel_inverted_gravity"). A perk not owned or
	 * still cooling down is refused with an action-bar message.
	 */
	public static void tryUseActivePerk(ServerPlayer player, String action) {
		// A null action or a spectator is ignored without a message.
		if (action == null || player.isSpectator())
			return;
		BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
		boolean used = switch (action) {
			case "dash" -> dash(player, vars);
			case "no_gravity" -> noGravity(player, vars);
			case "teleport" -> teleport(player, vars);
			case "vertical_dash" -> verticalDash(player, vars);
			case "ninja_jump" -> ninjaJump(player, vars);
			case "slide" -> slide(player, vars);
			case "inverted_gravity" -> invertedGravity(player, vars);
			case "cancel_inverted_gravity" -> cancelInvertedGravity(player, vars);
			default -> false;
		};
		// Only a successful use flags the variables for sync.
		if (used)
			vars.markSyncDirty();
	}

	/**
	 * Shared gate for the cooldown perks; tier 0 means not owned. A remaining cooldown of 69.3
	 * ticks is rounded up to 70 and shown as 3.5s.
	 */
	private static boolean ready(ServerPlayer player, int tier, double cooldown, String name) {
		if (tier <= 0) {
			player.displayClientMessage(Component.literal("You don't have the " + name + " perk."), true);
			return false;
		}
		if (cooldown > 0.0D) {
			player.displayClientMessage(Component.literal(name + " is on cooldown (" + formatCooldownSeconds((int) Math.ceil(cooldown)) + ")."), true);
			return false;
		}
		return true;
	}

	/** Horizontal look direction, normalised; zero when looking straight up or down. */
	private static Vec3 horizontalLook(Player player) {
		Vec3 look = player.getLookAngle();
		Vec3 flat = new Vec3(look.x, 0.0D, look.z);
		// Looking nearly straight up or down leaves almost no horizontal part. Below a squared
		// length of 1.0E-6, the constant Vec3.ZERO is returned, which callers test by identity.
		return flat.lengthSqr() < 1.0E-6D ? Vec3.ZERO : flat.normalize();
	}

	private static boolean dash(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
		int tier = clampTier((int) vars.perkDashTier);
		if (!ready(player, tier, vars.cooldownDashTicks, "Dash"))
			return false;
		Vec3 dir = horizontalLook(player);
		Vec3 motion = player.getDeltaMovement();
		// Vertical speed is raised to at least 0.1 but never lowered. With a zero direction the
		// dash only lifts, yet the cooldown is still spent.
		player.setDeltaMovement(motion.x + dir.x * DASH_STRENGTH[tier], Math.max(motion.y, 0.1D), motion.z + dir.z * DASH_STRENGTH[tier]);
		player.hurtMarked = true;
		vars.cooldownDashTicks = getDashCooldownTicks(tier);
		return true;
	}

	private static boolean noGravity(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
		int tier = clampTier((int) vars.perkNoGravityTier);
		if (!ready(player, tier, vars.cooldownNoGravityTicks, "No Gravity"))
			return false;
		// Vertical speed is zeroed so the player hangs in place; tickActivePerks then keeps
		// gravity off until the window ends.
		vars.noGravityDurationTicks = NO_GRAVITY_DURATION[tier];
		player.setNoGravity(true);
		Vec3 motion = player.getDeltaMovement();
		player.setDeltaMovement(motion.x, 0.0D, motion.z);
		player.hurtMarked = true;
		vars.cooldownNoGravityTicks = getNoGravityCooldownTicks(tier);
		return true;
	}

	/**
	 * Moves the player forward along the horizontal look, as far as the tier allows, to the
	 * farthest spot with two free blocks of height.
	 */
	private static boolean teleport(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
		int tier = clampTier((int) vars.perkTeleportTier);
		if (!ready(player, tier, vars.cooldownTeleportTicks, "Teleport"))
			return false;
		Vec3 dir = horizontalLook(player);
		// Without a horizontal direction, the teleport is refused silently and no cooldown starts.
		if (dir == Vec3.ZERO)
			return false;
		Level level = player.level();
		// Tier 1 tries 6, 5.5, ... down to 1 block, eleven spots in all, at the current height.
		// The first spot whose feet and head blocks are both air wins; only those two blocks are
		// tested.
		for (double distance = TELEPORT_DISTANCE[tier]; distance >= 1.0D; distance -= 0.5D) {
			double x = player.getX() + dir.x * distance;
			double y = player.getY();
			double z = player.getZ() + dir.z * distance;
			BlockPos feet = BlockPos.containing(x, y, z);
			if (level.getBlockState(feet).isAir() && level.getBlockState(feet.above()).isAir()) {
				player.teleportTo(x, y, z);
				player.resetFallDistance();
				vars.cooldownTeleportTicks = getTeleportCooldownTicks(tier);
				return true;
			}
		}
		// When no spot is found, the cooldown is not started.
		player.displayClientMessage(Component.literal("No room to teleport."), true);
		return false;
	}

	private static boolean verticalDash(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
		int tier = clampTier((int) vars.perkVerticalDashTier);
		if (!ready(player, tier, vars.cooldownVerticalDashTicks, "Vertical Dash"))
			return false;
		Vec3 motion = player.getDeltaMovement();
		// Falling at -1.0, a tier 1 vertical dash sets vertical speed to +0.8. Fall distance is
		// cleared, so the earlier fall does not count.
		player.setDeltaMovement(motion.x, VERTICAL_DASH_STRENGTH[tier], motion.z);
		player.hurtMarked = true;
		player.resetFallDistance();
		vars.cooldownVerticalDashTicks = getVerticalDashCooldownTicks(tier);
		return true;
	}

	/** An extra jump in the air, paid with one charge. */
	private static boolean ninjaJump(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
		int tier = clampTier((int) vars.perkNinjaJumpTier);
		// Ninja jump has no cooldown; it is limited by charges instead.
		if (tier <= 0) {
			player.displayClientMessage(Component.literal("You don't have the Ninja Jump perk."), true);
			return false;
		}
		if (vars.ninjaCharges < 1.0D) {
			player.displayClientMessage(Component.literal("No Ninja Jump charges left."), true);
			return false;
		}
		// On the ground the press is ignored silently and no charge is spent.
		if (player.onGround())
			return false;
		vars.ninjaCharges -= 1.0D;
		Vec3 motion = player.getDeltaMovement();
		// Tier 2 gives 0.6 + 0.1 = 0.7 upward, replacing the current vertical speed.
		player.setDeltaMovement(motion.x, NINJA_JUMP_STRENGTH + 0.05D * tier, motion.z);
		player.hurtMarked = true;
		player.resetFallDistance();
		return true;
	}

	private static boolean slide(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
		int tier = clampTier((int) vars.perkSlideTier);
		if (!ready(player, tier, vars.cooldownSlideTicks, "Slide"))
			return false;
		// Refused silently when airborne or already sliding. The cooldown check runs first, so its
		// messages can still appear.
		if (!player.onGround() || vars.slideRemainingTicks > 0.0D)
			return false;
		Vec3 dir = horizontalLook(player);
		if (dir == Vec3.ZERO)
			return false;
		// The direction and start point are stored so tickSlide can keep the heading fixed and
		// measure distance from here.
		vars.slideDirX = dir.x;
		vars.slideDirZ = dir.z;
		vars.slideStartX = player.getX();
		vars.slideStartZ = player.getZ();
		vars.slideMaxDistance = SLIDE_DISTANCE[tier];
		vars.slideRemainingTicks = SLIDE_DURATION[tier];
		// The cooldown starts with the slide, so it overlaps the slide's own duration.
		vars.cooldownSlideTicks = getSlideCooldownTicks(tier);
		player.refreshDimensions();
		return true;
	}

	private static boolean invertedGravity(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
		int tier = clampTier((int) vars.perkInvertedGravityTier);
		if (!ready(player, tier, vars.cooldownInvertedGravityTicks, "Inverted Gravity"))
			return false;
		// A running window cannot be restarted.
		if (vars.invertedGravityDurationTicks > 0.0D)
			return false;
		vars.invertedGravityDurationTicks = INVERTED_GRAVITY_DURATION[tier];
		// Gravity goes off now; tickActivePerks applies the upward pull each tick.
		player.setNoGravity(true);
		vars.cooldownInvertedGravityTicks = getInvertedGravityCooldownTicks(tier);
		return true;
	}

	private static boolean cancelInvertedGravity(ServerPlayer player, BlockEffectModVariables.PlayerVariables vars) {
		if (vars.invertedGravityDurationTicks <= 0.0D)
			return false;
		// The timer is zeroed before restoreGravity, so that check sees this window as over; the
		// cooldown keeps running.
		vars.invertedGravityDurationTicks = 0.0D;
		restoreGravity(player, vars);
		return true;
	}
}
