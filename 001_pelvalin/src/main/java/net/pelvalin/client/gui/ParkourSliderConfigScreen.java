package net.pelvalin.client.gui;

import java.util.Locale;

import net.pelvalin.client.ModGui;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.ParkourSliderConfigMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

/**
 * One slider "Time" for the brittle break time or the blink period, from 1 second up to the
 * tool's maxTime, mirrored with ParkourSliderConfigMenu as element type 2.
 */
public class ParkourSliderConfigScreen extends AbstractContainerScreen<ParkourSliderConfigMenu> implements BlockEffectModScreens.ScreenAccessor {
	private final static ResourceLocation TEXTURE = ResourceLocation.parse("block_effect:textures/screens/effectconfigtier_1.png");
	private final Player entity;
	/**
	 * Set while applying values pushed in from updateMenuState, so the slider's hook does not send
	 * them straight back.
	 */
	private boolean menuStateUpdateActive = false;
	private ExtendedSlider timeSlider;

	public ParkourSliderConfigScreen(ParkourSliderConfigMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		entity = container.entity;
		this.imageWidth = 176;
		this.imageHeight = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		if (elementType == 2 && elementState instanceof Number n && "Time".equals(name)) {
			timeSlider.setValue(n.doubleValue());
		}
		menuStateUpdateActive = false;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		ModGui.blit(guiGraphics, TEXTURE, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(this.font, this.title, 12, 6, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.parkour_slider." + this.menu.kind.name().toLowerCase(Locale.ROOT) + ".time"), 12, 18, -52429, false);
	}

	@Override
	public void init() {
		super.init();
		// The starting value comes from the block as the client sees it. The server menu already
		// holds the block's own value, so nothing is sent until the slider moves.
		BlockEntity be = entity.level().getBlockEntity(BlockPos.containing(this.menu.x, this.menu.y, this.menu.z));
		double time = this.menu.currentTime(be);
		double max = Math.max(ParkourSliderConfigMenu.MIN_TIME, this.menu.maxTime);
		// Half-second steps, shown with one decimal place.
		this.timeSlider = new ExtendedSlider(this.leftPos + 12, this.topPos + 30, 152, 18, Component.literal(""), Component.translatable("gui.block_effect.parkour_slider.seconds"), ParkourSliderConfigMenu.MIN_TIME, max, Mth.clamp(time, ParkourSliderConfigMenu.MIN_TIME, max), 0.5D, 1, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					((ParkourSliderConfigMenu) menu).sendMenuStateUpdate(entity, 2, "Time", getValue(), false);
			}
		};
		this.addRenderableWidget(this.timeSlider);
	}
}
