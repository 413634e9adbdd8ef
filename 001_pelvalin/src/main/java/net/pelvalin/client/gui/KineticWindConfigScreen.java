/*
 * Container screen for a wind modifier that builds one of two layouts from the menu's WindKind.
 * FAN shows strength and range sliders; any other kind shows blade length, rpm and push strength.
 * Starting values come from the block entity's persistent data or fixed defaults, are clamped into
 * each slider's range, and are pushed to the menu once after building. Each later slider move is
 * sent as a type 2 update under its key. updateMenuState applies incoming numbers with
 * menuStateUpdateActive raised so nothing is echoed back.
 */
package net.pelvalin.client.gui;

import net.pelvalin.client.ModGui;
import net.pelvalin.content.kinetic.KineticWindModifierInteract;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.KineticWindConfigMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

public class KineticWindConfigScreen extends AbstractContainerScreen<KineticWindConfigMenu> implements BlockEffectModScreens.ScreenAccessor {
private final static ResourceLocation TEXTURE = ResourceLocation.parse("block_effect:textures/screens/effectconfigtier_1.png");
private final Player entity;
/**
 * Fixed at construction, this decides which sliders and labels exist for the life of the screen.
 */
private final KineticWindModifierInteract.WindKind kind;
private boolean menuStateUpdateActive = false;
/**
 * slider1 and slider2 are shared by both layouts under different keys; slider3 is only built for
 * the propeller layout.
 */
private ExtendedSlider slider1;
private ExtendedSlider slider2;
private ExtendedSlider slider3;

public KineticWindConfigScreen(KineticWindConfigMenu container, Inventory inventory, Component text) {
super(container, inventory, text);
entity = container.entity;
kind = container.kind;
this.imageWidth = 176;
this.imageHeight = 166;
}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// Only numeric type 2 updates are applied. Each name is mapped onto the slider row that
		// holds it in its layout, and unknown names are ignored.
		if (elementType == 2 && elementState instanceof Number n) {
			switch (name) {
				case "Strength", "BladeLength" -> slider1.setValue(n.doubleValue());
				case "Range", "Rpm" -> slider2.setValue(n.doubleValue());
				case "PushStrength" -> slider3.setValue(n.doubleValue());
				default -> {
				}
			}
		}
		menuStateUpdateActive = false;
	}
	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		ModGui.blit(guiGraphics, TEXTURE, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		
	}
	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Labels sit at y 18, 48 and 78, each 12 pixels above its slider row at 30, 60 and 90.
		if (kind == KineticWindModifierInteract.WindKind.FAN) {
			guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.kinetic_wind.fan.strength"), 12, 18, -52429, false);
			guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.kinetic_wind.fan.range"), 12, 48, -52429, false);
		} else {
			guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.kinetic_wind.propeller.blade"), 12, 18, -52429, false);
			guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.kinetic_wind.propeller.rpm"), 12, 48, -52429, false);
			guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.kinetic_wind.propeller.push"), 12, 78, -52429, false);
		}
	}

	@Override
	public void init() {
		super.init();
		BlockEntity be = entity.level().getBlockEntity(BlockPos.containing(((KineticWindConfigMenu) this.menu).x, ((KineticWindConfigMenu) this.menu).y, ((KineticWindConfigMenu) this.menu).z));
		if (kind == KineticWindModifierInteract.WindKind.FAN) {
			// These defaults apply when there is no block entity or the key is absent.
			double strength = 0.22D;
			int range = 6;
			if (be != null) {
				CompoundTag data = be.getPersistentData();
				if (data.contains("fan_strength")) {
					strength = data.getDoubleOr("fan_strength", 0);
				}
				if (data.contains("fan_range")) {
					range = data.getIntOr("fan_range", 0);
				}
			}
			slider1 = addSlider(30, strength, -1.0D, 1.0D, 0.05D, "Strength");
			// The integer range is passed as a double, and the step of 1.0 keeps the slider on
			// whole values.
			slider2 = addSlider(60, range, 2.0D, 16.0D, 1.0D, "Range");
			syncFan();
		} else {
			int blade = 3;
			double rpm = 24.0D;
			double push = 0.35D;
			if (be != null) {
				CompoundTag data = be.getPersistentData();
				// Each value falls back to its default when its key is missing, independently of
				// the others.
				blade = data.contains("blade_length") ? data.getIntOr("blade_length", 0) : 3;
				rpm = data.contains("rpm") ? data.getDoubleOr("rpm", 0) : 24.0D;
				push = data.contains("push_strength") ? data.getDoubleOr("push_strength", 0) : 0.35D;
			}
			slider1 = addSlider(30, blade, 1.0D, 8.0D, 1.0D, "BladeLength");
			// The rpm slider spans -120 to 120 in steps of 6.
			slider2 = addSlider(60, rpm, -120.0D, 120.0D, 6.0D, "Rpm");
			slider3 = addSlider(90, push, 0.05D, 2.0D, 0.05D, "PushStrength");
			syncPropeller();
		}
	}

	private ExtendedSlider addSlider(int y, double value, double min, double max, double step, String key) {
		// The initial value is clamped into the slider's range; for example, a stored range of 20
		// opens at 16, and that clamped value is what the sync pushes. Strength and PushStrength
		// show two decimals, and every other key shows none.
		ExtendedSlider slider = new ExtendedSlider(this.leftPos + 12, this.topPos + y, 152, 18, Component.literal(""), Component.empty(), min, max, Mth.clamp(value, min, max), step, !key.equals("Strength") && !key.equals("PushStrength") ? 0 : 2, true) {
			@Override
			protected void applyValue() {
				// Each slider's callback captures its own key, so one factory serves every row.
				if (!menuStateUpdateActive)
					((KineticWindConfigMenu) menu).sendMenuStateUpdate(entity, 2, key, getValue(), false);
			}
		};
		this.addRenderableWidget(slider);
		return slider;
	}

	/**
	 * Called once from init to send both fan values, so the menu matches the clamped numbers the
	 * sliders show.
	 */
	private void syncFan() {
		if (!menuStateUpdateActive) {
			((KineticWindConfigMenu) menu).sendMenuStateUpdate(entity, 2, "Strength", slider1.getValue(), false);
			((KineticWindConfigMenu) menu).sendMenuStateUpdate(entity, 2, "Range", slider2.getValue(), false);
		}
	}

	/**
	 * Propeller counterpart of syncFan; it reads all three sliders, which exist only in this
	 * layout.
	 */
	private void syncPropeller() {
		if (!menuStateUpdateActive) {
			((KineticWindConfigMenu) menu).sendMenuStateUpdate(entity, 2, "BladeLength", slider1.getValue(), false);
			((KineticWindConfigMenu) menu).sendMenuStateUpdate(entity, 2, "Rpm", slider2.getValue(), false);
			((KineticWindConfigMenu) menu).sendMenuStateUpdate(entity, 2, "PushStrength", slider3.getValue(), false);
		}
	}
}
