package net.pelvalin.client.gui;

import net.pelvalin.client.ModGui;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.AbstractSlimeMenu;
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
 * Modular slime block settings: one slider "callback" for the bounce elasticity (0.05 to the
 * menu's cap), mirrored with the menu as element type 2. Texture and texts are named after the
 * screen.
 */
public abstract class AbstractSlimeScreen<T extends AbstractSlimeMenu> extends AbstractContainerScreen<T> implements BlockEffectModScreens.ScreenAccessor {
	private final ResourceLocation texture;
	/** Name of the screen in its texture and translation keys, e.g. "slime_t_1". */
	private final String screenName;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Set while updateMenuState moves a widget, so the widget's own change hook does not send the
	 * value straight back.
	 */
	private boolean menuStateUpdateActive = false;
	private ExtendedSlider callback;

	protected AbstractSlimeScreen(T container, Inventory inventory, Component text, String name) {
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
			if (name.equals("callback"))
				callback.setValue(n.doubleValue());
		}
		menuStateUpdateActive = false;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		ModGui.blit(guiGraphics, texture, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect." + screenName + ".label_callback"), 12, 18, -12829636, false);
	}

	@Override
	public void init() {
		super.init();
		// Starting positions come from the block as the client sees it; the server menu holds the
		// same values already, so nothing is sent until a slider moves.
		BlockEntity be = world.getBlockEntity(BlockPos.containing(x, y, z));
		double callback = 0.5;
		if (be != null)
			callback = be.getPersistentData().getDoubleOr("callback", 0.5);
		this.callback = new ExtendedSlider(this.leftPos + 12, this.topPos + 30, 152, 18, Component.literal(""), Component.empty(), 0.05, menu.maxCallback, Mth.clamp(callback, 0.05, menu.maxCallback), 0.05, 2, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "callback", getValue(), false);
			}
		};
		this.addRenderableWidget(this.callback);
	}
}
