/*
 * Makes the local player's movement, jump, sprint and sneak keys act with a delay while the echo
 * effect is active. At the start of each client tick it replays the oldest recorded key frame onto
 * those mappings. It then records the keys physically held from the window into a deque shared
 * across ticks, capped at delayTicks frames. When the effect ends, the mappings are reset once to
 * the real key states and the history is cleared.
 */
package net.pelvalin.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayDeque;
import java.util.Deque;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.util.EffectLevelScaling;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "block_effect", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class EchoClientHandler {
	private static final class KeyFrame {
		final boolean up;
		final boolean down;
		final boolean left;
		final boolean right;
		final boolean jump;
		final boolean sprint;
		final boolean shift;

		KeyFrame(boolean up, boolean down, boolean left, boolean right, boolean jump, boolean sprint, boolean shift) {
			this.up = up;
			this.down = down;
			this.left = left;
			this.right = right;
			this.jump = jump;
			this.sprint = sprint;
			this.shift = shift;
		}
	}

	/**
	 * The newest frame is at the front and the oldest at the back, and its length is the lag in
	 * ticks.
	 */
	private static final Deque<KeyFrame> history = new ArrayDeque<>();

	/**
	 * Highest priority at the tick start puts the replayed key states in place before other
	 * handlers of the same event run.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onClientTickPre(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.START)
			return;

		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null || mc.f_91080_ != null)
			return;

		MobEffectInstance echo = player.m_21124_(BlockEffectModMobEffects.ECHO.get());
		if (echo == null) {
			// This runs only when frames exist, so a player without the effect does not have key
			// states rewritten every tick.
			if (!history.isEmpty()) {
				Options opts = mc.f_91066_;
				opts.f_92085_.m_7249_(physicalDown(opts.f_92085_));
				opts.f_92087_.m_7249_(physicalDown(opts.f_92087_));
				opts.f_92086_.m_7249_(physicalDown(opts.f_92086_));
				opts.f_92088_.m_7249_(physicalDown(opts.f_92088_));
				opts.f_92089_.m_7249_(physicalDown(opts.f_92089_));
				opts.f_92091_.m_7249_(physicalDown(opts.f_92091_));
				opts.f_92090_.m_7249_(physicalDown(opts.f_92090_));
			}
			history.clear();
			return;
		}

		int delayTicks = EffectLevelScaling.echoDelayTicks(echo.m_19564_());
		Options options = mc.f_91066_;

		// Replay the input recorded delayTicks ticks ago
		KeyFrame echoed = (history.size() >= delayTicks) ? history.getLast() : null;
		if (echoed != null) {
			options.f_92085_.m_7249_(echoed.up);
			options.f_92087_.m_7249_(echoed.down);
			options.f_92086_.m_7249_(echoed.left);
			options.f_92088_.m_7249_(echoed.right);
			options.f_92089_.m_7249_(echoed.jump);
			options.f_92091_.m_7249_(echoed.sprint);
			options.f_92090_.m_7249_(echoed.shift);
			player.m_6858_(echoed.sprint);
			player.m_20260_(echoed.shift);
		}

		// These are read from the window, not the mappings, because the mapping states were just
		// overwritten by the replay.
		boolean physUp = physicalDown(options.f_92085_);
		boolean physDown = physicalDown(options.f_92087_);
		boolean physLeft = physicalDown(options.f_92086_);
		boolean physRight = physicalDown(options.f_92088_);
		boolean physJump = physicalDown(options.f_92089_);
		boolean physSprint = physicalDown(options.f_92091_);
		boolean physShift = physicalDown(options.f_92090_);

		history.addFirst(new KeyFrame(physUp, physDown, physLeft, physRight, physJump, physSprint, physShift));
		while (history.size() > delayTicks) {
			history.removeLast();
		}
	}

	private static boolean physicalDown(KeyMapping mapping) {
		Minecraft mc = Minecraft.m_91087_();
		// Without a window, the mapping's own state is used, which may be the replayed value
		// instead of the real key.
		if (mc.m_91268_() == null) {
			return mapping.m_90857_();
		}
		long window = mc.m_91268_().m_85439_();
		InputConstants.Key key = mapping.getKey();
		if (key.m_84868_() == InputConstants.Type.MOUSE) {
			return GLFW.glfwGetMouseButton(window, key.m_84873_()) == 1;
		}
		return InputConstants.m_84830_(window, key.m_84873_());
	}
}
