/*
 * Client-only handler for the tick controller clock. While the player holds the clock in either
 * hand and no screen is open, left and right mouse presses are consumed and turned into a
 * TickControllerAdjustMessage for the server. A HUD line shows the clock's selected tick rate
 * every frame. On an integrated server it uses a separate "frozen" message when the tick rate
 * manager is frozen.
 */
package net.pelvalin.client;

import net.pelvalin.init.BlockEffectNewContent;
import net.pelvalin.item.TickControllerClockItem;
import net.pelvalin.network.TickControllerAdjustMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class TickControllerClientHandler {
	private TickControllerClientHandler() {
	}

	@SubscribeEvent
	public static void onMouseButton(InputEvent.MouseButton.Pre event) {
		// Only the press is handled, so a release never sends a second adjustment for the same
		// click.
		if (event.getAction() != org.lwjgl.glfw.GLFW.GLFW_PRESS) {
			return;
		}
		int button = event.getButton();
		if (button != org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_LEFT && button != org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
			return;
		}
		Minecraft mc = Minecraft.getInstance();
		// With a screen open, clicks are left alone so GUI widgets still receive them.
		if (mc.player == null || mc.screen != null) {
			return;
		}
		// The main hand is checked first, so a clock in both hands is always reported as
		// MAIN_HAND.
		InteractionHand hand = findHandWithClock(mc.player);
		if (hand == null) {
			return;
		}
		// Cancelling stops the vanilla attack or use action that the same click would otherwise
		// trigger with the clock in hand.
		event.setCanceled(true);
		boolean coarse = mc.player.isShiftKeyDown();
		// Right click is +1 and left click is -1. For example, shift plus right click sends
		// direction 1 with coarse true.
		int direction = (button == org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_RIGHT) ? 1 : -1;
		// The hand travels as its enum ordinal (MAIN_HAND 0, OFF_HAND 1), so the receiving side
		// must decode it with the same ordering.
		ClientPacketDistributor.sendToServer(
				new TickControllerAdjustMessage(direction, hand.ordinal(), coarse)
		);
	}

	@SubscribeEvent
	public static void onRenderGui(RenderGuiEvent.Post event) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) {
			return;
		}
		ItemStack stack = getClockStack(mc.player);
		if (stack.isEmpty()) {
			return;
		}
		float rate = TickControllerClockItem.getSelectedTickRate(stack);
		// The frozen state is only readable through the integrated server, so on a dedicated
		// server the non-frozen message is always shown.
		boolean frozen = false;
		if (mc.getSingleplayerServer() != null) {
			frozen = mc.getSingleplayerServer().tickRateManager().isFrozen();
		}
		Component line = frozen
				? Component.translatable("message.block_effect.tick_controller_hud_frozen", TickControllerClockItem.formatRatePublic(rate))
				: Component.translatable("message.block_effect.tick_controller_hud", TickControllerClockItem.formatRatePublic(rate));
		int width = event.getGuiGraphics().guiWidth();
		int height = event.getGuiGraphics().guiHeight();
		// 优先放在快捷栏上方，尽量不占用主视角中心区域
		event.getGuiGraphics().drawCenteredString(mc.font, line, width / 2, height - 59, 0xFFE8E8E8);
	}

	/**
	 * Returns null when neither hand holds the clock, and callers treat that as "do nothing".
	 */
	private static InteractionHand findHandWithClock(Player player) {
		if (player.getMainHandItem().is((Item) BlockEffectNewContent.TICK_CONTROLLER_CLOCK.get())) {
			return InteractionHand.MAIN_HAND;
		}
		if (player.getOffhandItem().is((Item) BlockEffectNewContent.TICK_CONTROLLER_CLOCK.get())) {
			return InteractionHand.OFF_HAND;
		}
		return null;
	}

	/**
	 * Same hand priority as findHandWithClock, but it returns the stack itself and ItemStack.EMPTY
	 * instead of null.
	 */
	private static ItemStack getClockStack(Player player) {
		if (player.getMainHandItem().is((Item) BlockEffectNewContent.TICK_CONTROLLER_CLOCK.get())) {
			return player.getMainHandItem();
		}
		if (player.getOffhandItem().is((Item) BlockEffectNewContent.TICK_CONTROLLER_CLOCK.get())) {
			return player.getOffhandItem();
		}
		return ItemStack.EMPTY;
	}
}
