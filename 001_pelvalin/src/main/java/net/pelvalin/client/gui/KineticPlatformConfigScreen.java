/*
 * Container screen for configuring a kinetic platform's speed and smooth-return flag. On init it
 * reads the current values from the block entity's persistent data at the menu position, falling
 * back to speed 2.0 and smooth return on. It builds a slider and a checkbox, then pushes both
 * values once through the menu. After that, each user change is sent with sendMenuStateUpdate
 * (type 2 for the number, type 1 for the boolean). Values coming back through updateMenuState are
 * applied with menuStateUpdateActive set, so the widget callbacks do not echo them back.
 */
package net.pelvalin.client.gui;

import net.pelvalin.client.ModGui;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.KineticPlatformConfigMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

public class KineticPlatformConfigScreen extends AbstractContainerScreen<KineticPlatformConfigMenu> implements BlockEffectModScreens.ScreenAccessor {
private final static ResourceLocation TEXTURE = ResourceLocation.parse("block_effect:textures/screens/effectconfigtier_1.png");
private final Player entity;
/**
 * Raised only while updateMenuState applies incoming values. The widget callbacks check it, which
 * prevents an update from being re-sent and looping.
 */
private boolean menuStateUpdateActive = false;
/**
 * Both widgets are created in init, so updateMenuState depends on init having run.
 */
private ExtendedSlider speedSlider;
private Checkbox smoothReturnBox;

public KineticPlatformConfigScreen(KineticPlatformConfigMenu container, Inventory inventory, Component text) {
super(container, inventory, text);
entity = container.entity;
this.imageWidth = 176;
this.imageHeight = 166;
}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// Type 2 carries numeric values; only the "Speed" name is mapped to the slider.
		if (elementType == 2 && elementState instanceof Number n && "Speed".equals(name)) {
			speedSlider.setValue(n.doubleValue());
		}
		// The checkbox is pressed only when its state differs, because onPress toggles. Pressing
		// it twice on a repeated update would undo the first press.
		if (elementType == 1 && elementState instanceof Boolean value && "SmoothReturn".equals(name) && smoothReturnBox.selected() != value) {
			smoothReturnBox.onPress();
		}
		menuStateUpdateActive = false;
	}
	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// The whole background texture is drawn unscaled at 176 by 166 from the screen's top-left
		// corner.
		ModGui.blit(guiGraphics, TEXTURE, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		
	}
	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.kinetic_platform.speed"), 12, 18, -52429, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.kinetic_platform.smooth_return"), 24, 58, -12829636, false);
	}

	@Override
	public void init() {
		super.init();
		// The block entity is read from the player's client-side level at the menu's coordinates;
		// the lookup may return null.
		BlockEntity be = entity.level().getBlockEntity(BlockPos.containing(((KineticPlatformConfigMenu) this.menu).x, ((KineticPlatformConfigMenu) this.menu).y, ((KineticPlatformConfigMenu) this.menu).z));
		double speed = 2.0D;
		boolean smoothReturn = true;
		if (be != null) {
			CompoundTag data = be.getPersistentData();
			// A missing key keeps the 2.0 default, while a present key is read as a double.
			speed = data.contains("platform_speed") ? data.getDoubleOr("platform_speed", 0) : 2.0D;
			// A missing key means smooth return stays on; only a stored value can turn it off.
			smoothReturn = !data.contains("platform_smooth_return") || data.getBooleanOr("platform_smooth_return", false);
		}
		// The slider runs from 0.1 to 16.0 in steps of 0.1 and shows one decimal place. applyValue
		// fires on user changes and forwards the new speed unless an incoming update is being
		// applied.
		this.speedSlider = new ExtendedSlider(this.leftPos + 12, this.topPos + 30, 152, 18, Component.literal(""), Component.translatable("gui.block_effect.kinetic_platform.speed_suffix"), 0.1D, 16.0D, speed, 0.1D, 1, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					((KineticPlatformConfigMenu) menu).sendMenuStateUpdate(entity, 2, "Speed", getValue(), false);
			}
		};
		this.addRenderableWidget(this.speedSlider);
		// The checkbox sits 42 pixels below the slider. Its change listener forwards the boolean
		// as a type 1 update with the same guard.
		this.smoothReturnBox = Checkbox.builder(Component.translatable("gui.block_effect.kinetic_platform.smooth_return"), this.font).pos(this.leftPos + 12, this.topPos + 72).selected(smoothReturn).onValueChange((box, value) -> {
			if (!menuStateUpdateActive)
				((KineticPlatformConfigMenu) menu).sendMenuStateUpdate(entity, 1, "SmoothReturn", value, false);
		}).build();
		this.addRenderableWidget(this.smoothReturnBox);
		// Sends the initial values once, so the menu receives what the screen shows, including the
		// defaults used when no data was stored.
		if (!menuStateUpdateActive) {
			((KineticPlatformConfigMenu) menu).sendMenuStateUpdate(entity, 2, "Speed", this.speedSlider.getValue(), false);
			((KineticPlatformConfigMenu) menu).sendMenuStateUpdate(entity, 1, "SmoothReturn", this.smoothReturnBox.selected(), false);
		}
	}
}
