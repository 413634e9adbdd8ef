/*
 * Rewrites the local player's movement and mouse key states while the scrambled effect is active,
 * and the effect's level decides how much is scrambled. At the start of each client tick the
 * physical keys are re-read from the window, and swapped states are written into the key mappings.
 * When the effect ends, the shared remapped flag triggers one more pass that restores the mappings
 * from the physical keys. At level 4 and up, interaction key events are also intercepted and
 * replaced by direct game-mode calls.
 */
package net.pelvalin.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ScrambledClientHandler {

    // Set while key states have been rewritten, so they can be re-derived once the effect ends.
    private static boolean remapped = false;

    /**
     * Level is the amplifier plus one, clamped to 1..255, or 0 with no player or no effect;
     * amplifier 0 gives level 1, and amplifier 3 gives level 4.
     */
    public static int getLevel(LocalPlayer player) {
        if (player == null) return 0;
        MobEffectInstance inst = player.m_21124_((MobEffect) BlockEffectModMobEffects.SCRAMBLED.get());
        if (inst == null) return 0;
        return Mth.m_14045_(inst.m_19564_() + 1, 1, 255);
    }

    public static boolean shouldInvertView() {
        return getLevel(Minecraft.m_91087_().f_91074_) >= 3;
    }

    public static boolean shouldSwapMouse() {
        return getLevel(Minecraft.m_91087_().f_91074_) >= 4;
    }

    // At tick start: re-derive the movement and mouse key states from the physical keys.
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onClientTickPre(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.START) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        // Skipped while a screen is open, so key states are not rewritten under menus or chat.
        if (mc.f_91080_ != null) {
            return;
        }

        int level = getLevel(player);
        if (level <= 0) {
            // Runs once after the effect ends; without this pass, a key rewritten as pressed could
            // stay held even though its physical key is up.
            if (remapped) {
                remapped = false;
                Options opts = mc.f_91066_;
                // Covers forward, back, left, right, attack and use, the same six mappings that
                // the active branch can rewrite.
                for (KeyMapping k : new KeyMapping[] {opts.f_92085_, opts.f_92087_, opts.f_92086_, opts.f_92088_, opts.f_92096_, opts.f_92095_}) {
                    k.m_7249_(physicalDown(k));
                }
            }
            return;
        }
        // Set on every active tick so that the restore pass runs once the level drops to 0.
        remapped = true;

        Options options = mc.f_91066_;

        // Level 1 swaps forward/back, level 2 also swaps left/right, level 5 rotates all four.
        remapMovement(options, level);

        // Level 4+: the attack key follows the right button and the use key follows the left.
        if (level >= 4) {
            boolean physLeft = physicalMouseDown(0);
            boolean physRight = physicalMouseDown(1);
            options.f_92096_.m_7249_(physRight);
            options.f_92095_.m_7249_(physLeft);
        }
    }

    // Level 4+: the attack key uses the held item, the use key attacks or starts breaking.
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91072_ == null) return;
        if (getLevel(player) < 4) return;

        // Cancelling the event and disabling the swing suppresses the vanilla action, so only the
        // replacement call below runs.
        if (event.getKeyMapping() == mc.f_91066_.f_92096_) {
            event.setCanceled(true);
            event.setSwingHand(false);
            mc.f_91072_.m_233721_(player, InteractionHand.MAIN_HAND);
        } else if (event.getKeyMapping() == mc.f_91066_.f_92095_ && event.getHand() == InteractionHand.MAIN_HAND) {
            event.setCanceled(true);
            event.setSwingHand(false);
            HitResult hit = mc.f_91077_;
            // With neither an entity nor a block hit, for example a miss, nothing replaces the
            // cancelled use.
            if (hit instanceof EntityHitResult entityHit && entityHit.m_82443_() != null) {
                mc.f_91072_.m_105223_(player, entityHit.m_82443_());
            } else if (hit instanceof BlockHitResult blockHit) {
                mc.f_91072_.m_105269_(blockHit.m_82425_(), blockHit.m_82434_());
            }
        }
    }

    /**
     * Reads all four raw states before writing any, so each swap uses this tick's input rather
     * than a state rewritten a few lines later.
     */
    private static void remapMovement(Options options, int level) {
        boolean physUp = physicalDown(options.f_92085_);
        boolean physDown = physicalDown(options.f_92087_);
        boolean physLeft = physicalDown(options.f_92086_);
        boolean physRight = physicalDown(options.f_92088_);

        boolean logUp, logDown, logLeft, logRight;
        if (level >= 5) {
            // left -> forward, back -> left, right -> back, forward -> right
            logUp = physLeft;
            logDown = physRight;
            logLeft = physDown;
            // Trace at level 5 holding only physical forward: physUp feeds logRight, so the player
            // strafes right.
            logRight = physUp;
        } else {
            logUp = physUp;
            logDown = physDown;
            logLeft = physLeft;
            logRight = physRight;
            // Levels 3 and 4 reuse the level 2 swaps; at level 2, holding physical forward and
            // left sets logDown and logRight, so the player moves back and to the right.
            if (level >= 1) {
                logUp = physDown;
                logDown = physUp;
            }
            if (level >= 2) {
                logLeft = physRight;
                logRight = physLeft;
            }
        }

        options.f_92085_.m_7249_(logUp);
        options.f_92087_.m_7249_(logDown);
        options.f_92086_.m_7249_(logLeft);
        options.f_92088_.m_7249_(logRight);
    }

    // Reads the raw key or button state from the window, ignoring the mapping's own state.
    private static boolean physicalDown(KeyMapping mapping) {
        Minecraft mc = Minecraft.m_91087_();
        // Without a window the mapping's own state is returned, so no remapping from raw input
        // happens.
        if (mc.m_91268_() == null) return mapping.m_90857_();
        long win = mc.m_91268_().m_85439_();
        InputConstants.Key key = mapping.getKey();
        if (key.m_84868_() == InputConstants.Type.MOUSE) {
            // Mouse-bound mappings need the mouse-button query, where a GLFW result of 1 means
            // pressed.
            return GLFW.glfwGetMouseButton(win, key.m_84873_()) == 1;
        }
        return InputConstants.m_84830_(win, key.m_84873_());
    }

    private static boolean physicalMouseDown(int glfwButton) {
        Minecraft mc = Minecraft.m_91087_();
        // No window means every button reads as released.
        if (mc.m_91268_() == null) return false;
        return GLFW.glfwGetMouseButton(mc.m_91268_().m_85439_(), glfwButton) == 1;
    }
}
