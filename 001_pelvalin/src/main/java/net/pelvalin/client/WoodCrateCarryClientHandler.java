/*
 * Client event hooks that take effect only while WoodCrateCarryClientState reports a carried
 * block. During that time the vanilla hotbar and selected-item name layers are hidden, and every
 * screen except pause and chat is refused. Mouse scrolling is swallowed. Inventory, drop,
 * offhand-swap and hotbar keys are cancelled, and the attack key becomes a throw request sent to
 * the server. When nothing is carried, every handler returns without touching the event.
 */
package net.pelvalin.client;

import net.pelvalin.network.WoodCrateCarryThrowMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class WoodCrateCarryClientHandler {
	private WoodCrateCarryClientHandler() {
	}

	/**
	 * 搬运期间隐藏原版快捷栏与选中物品名称。
	 * 通过 {@link RenderGuiLayerEvent.Pre} 的 canceled 跳过对应 layer。
	 */
	@SubscribeEvent
	public static void onRenderGuiLayer(RenderGuiLayerEvent.Pre event) {
		if (!WoodCrateCarryClientState.isCarrying()) {
			return;
		}
		ResourceLocation layer = event.getName();
		// Only these two layers are skipped; every other GUI layer still renders while carrying.
		if (VanillaGuiLayers.HOTBAR.equals(layer)
				|| VanillaGuiLayers.SELECTED_ITEM_NAME.equals(layer)) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onScreenOpen(ScreenEvent.Opening event) {
		if (WoodCrateCarryClientState.isCarrying()
				&& WoodCrateCarryClientHelper.blocksScreen(event.getScreen())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
		if (WoodCrateCarryClientState.isCarrying()) {
			event.setCanceled(true);
		}
	}

	/**
	 * 搬运期间屏蔽物品栏类交互按键；攻击键改为扔出。
	 */
	@SubscribeEvent
	public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
		if (!WoodCrateCarryClientState.isCarrying()) {
			return;
		}
		Options options = Minecraft.getInstance().options;
		// Blocked keys are checked first, so they are cancelled without ever reaching the throw
		// branch.
		if (WoodCrateCarryClientHelper.shouldBlockInteractionKey(event.getKeyMapping(), options)) {
			event.setCanceled(true);
			return;
		}
		if (event.isAttack()) {
			event.setCanceled(true);
			// Each attack trigger sends exactly one throw message.
			WoodCrateCarryThrowMessage.sendToServer();
		}
	}
}
