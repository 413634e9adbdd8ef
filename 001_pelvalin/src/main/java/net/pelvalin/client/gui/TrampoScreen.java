package net.pelvalin.client.gui;

import net.pelvalin.client.ModGui;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.TrampoMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Trampoline panel for the modifier. The block has nothing to set, so only the title is shown.
 */
public class TrampoScreen extends AbstractContainerScreen<TrampoMenu> implements BlockEffectModScreens.ScreenAccessor {
	private static final ResourceLocation TEXTURE = ResourceLocation.parse("block_effect:textures/screens/trampo.png");
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Set while updateMenuState moves a widget, so the widget's own change hook does not send the
	 * value straight back.
	 */
	private boolean menuStateUpdateActive = false;

	public TrampoScreen(TrampoMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.imageWidth = 176;
		this.imageHeight = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		// No widgets to update.
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		ModGui.blit(guiGraphics, TEXTURE, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(this.font, this.title, 12, 8, -12829636, false);
	}
}
