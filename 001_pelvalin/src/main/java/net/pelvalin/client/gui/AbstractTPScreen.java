package net.pelvalin.client.gui;

import net.pelvalin.client.ModGui;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.procedures.ChangevaluetpProcedure;
import net.pelvalin.world.inventory.AbstractTPMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

/**
 * Teleport block settings: sliders "dx", "dy", "dz" (within the menu's cap from the block),
 * mirrored with the menu as element type 2, and the target line of ChangevaluetpProcedure. Texture
 * and texts are named after the screen.
 */
public abstract class AbstractTPScreen<T extends AbstractTPMenu> extends AbstractContainerScreen<T> implements BlockEffectModScreens.ScreenAccessor {
	private final ResourceLocation texture;
	/** Name of the screen in its texture and translation keys, e.g. "tpt_1". */
	private final String screenName;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Set while updateMenuState moves a widget, so the widget's own change hook does not send the
	 * value straight back.
	 */
	private boolean menuStateUpdateActive = false;
	private ExtendedSlider dx;
	private ExtendedSlider dy;
	private ExtendedSlider dz;

	protected AbstractTPScreen(T container, Inventory inventory, Component text, String name) {
		super(container, inventory, text);
		this.texture = ResourceLocation.parse("block_effect:textures/screens/" + name + ".png");
		this.screenName = name;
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
		menuStateUpdateActive = true;
		if (elementType == 2 && elementState instanceof Number n) {
			if (name.equals("dx"))
				dx.setValue(n.doubleValue());
			else if (name.equals("dy"))
				dy.setValue(n.doubleValue());
			else if (name.equals("dz"))
				dz.setValue(n.doubleValue());
		}
		menuStateUpdateActive = false;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		ModGui.blit(guiGraphics, texture, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect." + screenName + ".label_dx"), 12, 18, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect." + screenName + ".label_dy"), 12, 48, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect." + screenName + ".label_dz"), 12, 78, -12829636, false);
		// On the client the procedure only builds the text from the menu's offsets.
		guiGraphics.drawString(this.font, ChangevaluetpProcedure.execute(x, y, z, entity), 12, 110, -12829636, false);
	}

	@Override
	public void init() {
		super.init();
		// Starting positions come from the block as the client sees it; the server menu holds the
		// same values already, so nothing is sent until a slider moves.
		BlockEntity be = world.getBlockEntity(BlockPos.containing(x, y, z));
		double dx = 0;
		double dy = 0;
		double dz = 0;
		if (be != null && be.getPersistentData().contains("tpx")) {
			CompoundTag data = be.getPersistentData();
			dx = data.getDoubleOr("tpx", x) - x;
			dy = data.getDoubleOr("tpy", y) - y;
			dz = data.getDoubleOr("tpz", z) - z;
		}
		this.dx = new ExtendedSlider(this.leftPos + 12, this.topPos + 30, 152, 18, Component.literal(""), Component.empty(), -menu.maxOffset, menu.maxOffset, Mth.clamp(dx, -menu.maxOffset, menu.maxOffset), 1, 0, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "dx", getValue(), false);
			}
		};
		this.addRenderableWidget(this.dx);
		this.dy = new ExtendedSlider(this.leftPos + 12, this.topPos + 60, 152, 18, Component.literal(""), Component.empty(), -menu.maxOffset, menu.maxOffset, Mth.clamp(dy, -menu.maxOffset, menu.maxOffset), 1, 0, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "dy", getValue(), false);
			}
		};
		this.addRenderableWidget(this.dy);
		this.dz = new ExtendedSlider(this.leftPos + 12, this.topPos + 90, 152, 18, Component.literal(""), Component.empty(), -menu.maxOffset, menu.maxOffset, Mth.clamp(dz, -menu.maxOffset, menu.maxOffset), 1, 0, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "dz", getValue(), false);
			}
		};
		this.addRenderableWidget(this.dz);
	}
}
