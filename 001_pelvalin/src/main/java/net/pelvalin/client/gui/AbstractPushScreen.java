package net.pelvalin.client.gui;

import net.pelvalin.client.ModGui;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.AbstractPushMenu;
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
 * Push settings of a block (anchor, slime pad): sliders "propv" (forward push) and "propy" (upward
 * push), 0 to the menu's cap in the steps passed in, mirrored with the menu as element type 2.
 * Texture and texts are named after the screen.
 */
public abstract class AbstractPushScreen<T extends AbstractPushMenu> extends AbstractContainerScreen<T> implements BlockEffectModScreens.ScreenAccessor {
	private final ResourceLocation texture;
	/** Name of the screen in its texture and translation keys, e.g. "anchor_t_1" or "spt_1". */
	private final String screenName;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/** Step of both sliders and the decimals they show. */
	private final double stepSize;
	private final int precision;
	/**
	 * Set while updateMenuState moves a widget, so the widget's own change hook does not send the
	 * value straight back.
	 */
	private boolean menuStateUpdateActive = false;
	private ExtendedSlider propv;
	private ExtendedSlider propy;

	protected AbstractPushScreen(T container, Inventory inventory, Component text, String name, double stepSize, int precision) {
		super(container, inventory, text);
		this.texture = ResourceLocation.parse("block_effect:textures/screens/" + name + ".png");
		this.screenName = name;
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.stepSize = stepSize;
		this.precision = precision;
		this.imageWidth = 176;
		this.imageHeight = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		if (elementType == 2 && elementState instanceof Number n) {
			if (name.equals("propv"))
				propv.setValue(n.doubleValue());
			else if (name.equals("propy"))
				propy.setValue(n.doubleValue());
		}
		menuStateUpdateActive = false;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		ModGui.blit(guiGraphics, texture, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect." + screenName + ".label_propv"), 12, 18, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect." + screenName + ".label_propy"), 12, 48, -12829636, false);
	}

	@Override
	public void init() {
		super.init();
		// Starting positions come from the block as the client sees it; the server menu holds the
		// same values already, so nothing is sent until a slider moves.
		BlockEntity be = world.getBlockEntity(BlockPos.containing(x, y, z));
		double propv = 0;
		double propy = menu.defaultPropy;
		if (be != null) {
			CompoundTag data = be.getPersistentData();
			propv = data.getDoubleOr("propv", 0);
			propy = data.getDoubleOr("propy", menu.defaultPropy);
		}
		this.propv = new ExtendedSlider(this.leftPos + 12, this.topPos + 30, 152, 18, Component.literal(""), Component.empty(), 0, menu.maxPush, Mth.clamp(propv, 0, menu.maxPush), stepSize, precision, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "propv", getValue(), false);
			}
		};
		this.addRenderableWidget(this.propv);
		this.propy = new ExtendedSlider(this.leftPos + 12, this.topPos + 60, 152, 18, Component.literal(""), Component.empty(), 0, menu.maxPush, Mth.clamp(propy, 0, menu.maxPush), stepSize, precision, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "propy", getValue(), false);
			}
		};
		this.addRenderableWidget(this.propy);
	}
}
