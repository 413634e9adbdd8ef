package net.pelvalin.client.gui;

import net.pelvalin.client.ModGui;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.SlimeT4Menu;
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
 * Modular slime block settings for the arcane wrench: one slider "callback" for the bounce
 * elasticity (0.05 to 1.2), mirrored with SlimeT4Menu as element type 2.
 */
public class SlimeT4Screen extends AbstractContainerScreen<SlimeT4Menu> implements BlockEffectModScreens.ScreenAccessor {
	private static final ResourceLocation TEXTURE = ResourceLocation.parse("block_effect:textures/screens/slime_t_4.png");
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Set while updateMenuState moves a widget, so the widget's own change hook does not send the
	 * value straight back.
	 */
	private boolean menuStateUpdateActive = false;
	private ExtendedSlider callback;

	public SlimeT4Screen(SlimeT4Menu container, Inventory inventory, Component text) {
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
			if (name.equals("callback"))
				callback.setValue(n.doubleValue());
		}
		menuStateUpdateActive = false;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		ModGui.blit(guiGraphics, TEXTURE, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.slime_t_4.label_callback"), 12, 18, -12829636, false);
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
		this.callback = new ExtendedSlider(this.leftPos + 12, this.topPos + 30, 152, 18, Component.literal(""), Component.empty(), 0.05, SlimeT4Menu.MAX_CALLBACK, Mth.clamp(callback, 0.05, SlimeT4Menu.MAX_CALLBACK), 0.05, 2, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					((SlimeT4Menu) menu).sendMenuStateUpdate(entity, 2, "callback", getValue(), false);
			}
		};
		this.addRenderableWidget(this.callback);
	}
}
