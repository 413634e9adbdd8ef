package net.pelvalin.client.gui;

import net.pelvalin.client.ModGui;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.AbstractEffectconfigMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Checkbox;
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
 * Effect pad settings: a duration slider "Time2", a level slider "Level2" (or the level shown as
 * fixed when the menu has none) and a "particle" checkbox, mirrored with the menu as element types
 * 2 and 1. The slider ranges are the menu's caps; texture and texts are named after the screen.
 */
public abstract class AbstractEffectconfigScreen<T extends AbstractEffectconfigMenu> extends AbstractContainerScreen<T> implements BlockEffectModScreens.ScreenAccessor {
	private final ResourceLocation texture;
	/** Name of the screen in its texture and translation keys, e.g. "effectconfigtier_5_r_4". */
	private final String screenName;
	private final boolean hasLevelSlider;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Set while updateMenuState moves a widget, so the widget's own change hook does not send the
	 * value straight back.
	 */
	private boolean menuStateUpdateActive = false;
	private ExtendedSlider Time2;
	private ExtendedSlider Level2;
	private Checkbox particle;

	protected AbstractEffectconfigScreen(T container, Inventory inventory, Component text, String name, boolean hasLevelSlider) {
		super(container, inventory, text);
		this.texture = ResourceLocation.parse("block_effect:textures/screens/" + name + ".png");
		this.screenName = name;
		this.hasLevelSlider = hasLevelSlider;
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
			if (name.equals("Time2"))
				Time2.setValue(n.doubleValue());
			else if (name.equals("Level2") && hasLevelSlider)
				Level2.setValue(n.doubleValue());
		}
		// onPress toggles the box, so it is only pressed when the pushed value differs.
		if (elementType == 1 && elementState instanceof Boolean value && name.equals("particle") && particle.selected() != value)
			particle.onPress();
		menuStateUpdateActive = false;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		ModGui.blit(guiGraphics, texture, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect." + screenName + ".label_time"), 12, 18, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.block_effect." + screenName + (hasLevelSlider ? ".label_level" : ".label_level_fixed")), 12, 48, -12829636, false);
	}

	@Override
	public void init() {
		super.init();
		// Starting positions come from the pad as the client sees it; the server menu holds the
		// same values already, so nothing is sent until a widget changes.
		BlockEntity be = world.getBlockEntity(BlockPos.containing(x, y, z));
		double time = 5;
		double level = 1;
		boolean particles = true;
		if (be != null) {
			CompoundTag data = be.getPersistentData();
			time = data.getDoubleOr("time", 5);
			level = data.getDoubleOr("level", 1);
			particles = !data.getBooleanOr("noparticle", false);
		}
		this.Time2 = new ExtendedSlider(this.leftPos + 12, this.topPos + 30, 152, 18, Component.literal(""), Component.translatable("gui.block_effect." + screenName + ".Time2_suffix"), 1, menu.maxTime, Mth.clamp(time, 1, menu.maxTime), 1, 0, true) {
			@Override
			protected void applyValue() {
				if (!menuStateUpdateActive)
					menu.sendMenuStateUpdate(entity, 2, "Time2", getValue(), false);
			}
		};
		this.addRenderableWidget(this.Time2);
		if (hasLevelSlider) {
			this.Level2 = new ExtendedSlider(this.leftPos + 12, this.topPos + 60, 152, 18, Component.literal(""), Component.empty(), 1, menu.maxLevel, Mth.clamp(level, 1, menu.maxLevel), 1, 0, true) {
				@Override
				protected void applyValue() {
					if (!menuStateUpdateActive)
						menu.sendMenuStateUpdate(entity, 2, "Level2", getValue(), false);
				}
			};
			this.addRenderableWidget(this.Level2);
		}
		this.particle = Checkbox.builder(Component.translatable("gui.block_effect." + screenName + ".particle"), this.font).pos(this.leftPos + 12, this.topPos + 90).selected(particles).onValueChange((box, value) -> {
			if (!menuStateUpdateActive)
				menu.sendMenuStateUpdate(entity, 1, "particle", value, false);
		}).build();
		this.addRenderableWidget(this.particle);
	}
}
