package net.pelvalin.client.gui;

import net.pelvalin.client.ModGui;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.procedures.ChangevaluetpProcedure;
import net.pelvalin.world.inventory.TPT3Menu;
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
 * Teleport block settings for the smelted iron wrench: sliders "dx", "dy", "dz" (-24 to 24 blocks
 * from the block), mirrored with TPT3Menu as element type 2, and the target line of
 * ChangevaluetpProcedure.
 */
public class TPT3Screen extends AbstractContainerScreen<TPT3Menu> implements BlockEffectModScreens.ScreenAccessor {
	private static final ResourceLocation TEXTURE = ResourceLocation.parse("block_effect:textures/screens/tpt_3.png");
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

	public TPT3Screen(TPT3Menu container, Inventory inventory, Component text) {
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
		ModGui.blit(guiGraphics, TEXTURE, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.tpt_3.label_dx"), 12, 18, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.tpt_3.label_dy"), 12, 48, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.tpt_3.label_dz"), 12, 78, -12829636, false);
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
		this.dx = new ExtendedSlider(this.leftPos + 12, this.topPos + 30, 152, 18, Component.literal(""), Component.empty(), -TPT3Menu.MAX_OFFSET, TPT3Menu.MAX_OFFSET, Mth.clamp(dx, -TPT3Menu.MAX_OFFSET, TPT3Menu.MAX_OFFSET), 1, 0, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					((TPT3Menu) menu).sendMenuStateUpdate(entity, 2, "dx", getValue(), false);
			}
		};
		this.addRenderableWidget(this.dx);
		this.dy = new ExtendedSlider(this.leftPos + 12, this.topPos + 60, 152, 18, Component.literal(""), Component.empty(), -TPT3Menu.MAX_OFFSET, TPT3Menu.MAX_OFFSET, Mth.clamp(dy, -TPT3Menu.MAX_OFFSET, TPT3Menu.MAX_OFFSET), 1, 0, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					((TPT3Menu) menu).sendMenuStateUpdate(entity, 2, "dy", getValue(), false);
			}
		};
		this.addRenderableWidget(this.dy);
		this.dz = new ExtendedSlider(this.leftPos + 12, this.topPos + 90, 152, 18, Component.literal(""), Component.empty(), -TPT3Menu.MAX_OFFSET, TPT3Menu.MAX_OFFSET, Mth.clamp(dz, -TPT3Menu.MAX_OFFSET, TPT3Menu.MAX_OFFSET), 1, 0, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					((TPT3Menu) menu).sendMenuStateUpdate(entity, 2, "dz", getValue(), false);
			}
		};
		this.addRenderableWidget(this.dz);
	}
}
