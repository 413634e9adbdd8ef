/*
 * A container screen edits a zone block's settings and lays out its text fields according to the
 * menu's ZoneKind. On init it finds the block entity at the menu's position and fills three size
 * fields, plus fields for the kind, from that entity's persistent data, using defaults when the
 * data is missing. Each field's responder passes its edited text to the menu through
 * sendMenuStateUpdate, and updateMenuState writes values it receives back into the fields. The
 * menuStateUpdateActive flag keeps those incoming writes from being sent out again. Key and
 * character input goes to whichever field has focus, and resize keeps the typed values when the
 * screen is rebuilt.
 */
package net.pelvalin.client.gui;

import net.pelvalin.client.ModGui;
import net.pelvalin.content.zones.ZoneKind;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.world.inventory.ZoneConfigMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ZoneConfigScreen extends AbstractContainerScreen<ZoneConfigMenu> implements BlockEffectModScreens.ScreenAccessor {
	private final Player entity;
	private final ZoneKind kind;
	/**
	 * Set only while updateMenuState is writing incoming values, so the responders skip sending;
	 * without it, every received value would be sent straight back as a new update.
	 */
	private boolean menuStateUpdateActive = false;

	/**
	 * Only the fields for the current kind are created in init; the others stay null, which is why
	 * they are null-checked everywhere, while the three size fields always exist.
	 */
	private EditBox command;
	private EditBox dps;
	private EditBox title;
	private EditBox subtitle;
	private EditBox sizex;
	private EditBox sizey;
	private EditBox sizez;

	public ZoneConfigScreen(ZoneConfigMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.entity = container.entity;
		this.kind = container.kind;

		// This layout uses a larger panel and moves the default title and inventory labels to y
		// 10000, far below the panel, so only the labels drawn in renderLabels can be seen.
		if (kind == ZoneKind.SPECIFIC_CLEAR) {
			this.imageWidth = 185;
			this.imageHeight = 175;
			this.inventoryLabelY = 10000;
			this.titleLabelY = 10000;
		} else {
			this.imageWidth = 176;
			this.imageHeight = 166;
		}
	}

	private static final ResourceLocation EFFECT_TEXTURE = ResourceLocation.parse("block_effect:textures/screens/effectzoneconfig.png");
	private static final ResourceLocation GIVE_TEXTURE = ResourceLocation.parse("block_effect:textures/screens/givezonegui.png");

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Coordinates are relative to the panel's top-left corner. Each kind draws its own
		// headings, and SPECIFIC_CLEAR puts its zone label higher because its size row sits at y
		// 50 instead of 82.
		switch (kind) {
			case COMMAND -> {
				guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.zone_config.label_command"), 52, 10, -12829636, false);
				guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.zone_config.format_hint"), 8, 44, 10526880, false);
				guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.zone_config.label_zone"), 76, 65, -12829636, false);
			}
			case DAMAGE -> {
				guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.zone_config.label_dps"), 62, 10, -12829636, false);
				guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.zone_config.label_zone"), 76, 65, -12829636, false);
			}
			case TITLE -> {
				guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.zone_config.label_title"), 72, 10, -12829636, false);
				guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.zone_config.format_hint"), 8, 44, 10526880, false);
				guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.zone_config.label_subtitle"), 58, 58, -12829636, false);
				guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.zone_config.label_zone"), 76, 65, -12829636, false);
			}
			case SPECIFIC_CLEAR -> {
				guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.zone_config.label_items"), 8, 7, -12829636, false);
				guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.zone_config.label_items_help"), 8, 17, 10526880, false);
				guiGraphics.drawString(this.font, Component.translatable("gui.block_effect.zone_config.label_zone"), 8, 40, -12829636, false);
			}
		}
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// Only type 0 with a String state is handled, and any other type, state or unknown name is
		// ignored. The size cases call the fields directly because init always creates them.
		if (elementType == 0 && elementState instanceof String value) {
			switch (name) {
				case "command" -> {
					if (command != null) command.setValue(value);
				}
				case "dps" -> {
					if (dps != null) dps.setValue(value);
				}
				case "title" -> {
					if (title != null) title.setValue(value);
				}
				case "subtitle" -> {
					if (subtitle != null) subtitle.setValue(value);
				}
				case "sizex" -> sizex.setValue(value);
				case "sizey" -> sizey.setValue(value);
				case "sizez" -> sizez.setValue(value);
			}
		}
		menuStateUpdateActive = false;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// SPECIFIC_CLEAR gets its own background, and all other kinds share the effect texture.
		ResourceLocation texture = kind == ZoneKind.SPECIFIC_CLEAR ? GIVE_TEXTURE : EFFECT_TEXTURE;
		ModGui.blit(guiGraphics, texture, this.leftPos, this.topPos, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The edit boxes were added with addWidget, which registers them for input but not for
		// drawing, so they must be rendered here after the panel.
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		sizex.render(guiGraphics, mouseX, mouseY, partialTicks);
		sizey.render(guiGraphics, mouseX, mouseY, partialTicks);
		sizez.render(guiGraphics, mouseX, mouseY, partialTicks);
		if (command != null) command.render(guiGraphics, mouseX, mouseY, partialTicks);
		if (dps != null) dps.render(guiGraphics, mouseX, mouseY, partialTicks);
		if (title != null) title.render(guiGraphics, mouseX, mouseY, partialTicks);
		if (subtitle != null) subtitle.render(guiGraphics, mouseX, mouseY, partialTicks);
		// The tooltip is drawn last so that it sits above the fields.
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	/**
	 * Fields are checked in a fixed order and the first one with focus wins. Returns null when no
	 * field has focus.
	 */
	private EditBox getFocusedTextField() {
		if (command != null && command.isFocused()) return command;
		if (dps != null && dps.isFocused()) return dps;
		if (title != null && title.isFocused()) return title;
		if (subtitle != null && subtitle.isFocused()) return subtitle;
		if (sizex.isFocused()) return sizex;
		if (sizey.isFocused()) return sizey;
		if (sizez.isFocused()) return sizez;
		return null;
	}

	@Override
	public boolean charTyped(char codePoint, int modifiers) {
		EditBox focused = getFocusedTextField();
		// If the focused box does not use the character, it falls through to the default screen
		// handling.
		if (focused != null && focused.charTyped(codePoint, modifiers)) return true;
		return super.charTyped(codePoint, modifiers);
	}

	@Override
	public boolean keyPressed(int key, int scanCode, int modifiers) {
		// Key 256 is GLFW's Escape key, which closes the container even while a field has focus.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		EditBox focused = getFocusedTextField();
		// Every other key is consumed while a field has focus, so typing a key such as the
		// inventory key goes into the text instead of closing the screen.
		if (focused != null) {
			focused.keyPressed(key, scanCode, modifiers);
			return true;
		}
		return super.keyPressed(key, scanCode, modifiers);
	}

	@Override
	public void init() {
		super.init();

		// The size row is placed just below the item help for SPECIFIC_CLEAR and lower down for
		// the other layouts.
		int sizeY = kind == ZoneKind.SPECIFIC_CLEAR ? 50 : 82;

		BlockEntity blockEntity = be();
		// The boxes are 43 wide at x 12, 65 and 119, leaving gaps of 10 and 11 pixels and ending
		// at 162, inside the 176-wide panel.
		sizex = addSizeField("sizex", 12, sizeY, blockEntity, "sizex", "5");
		sizey = addSizeField("sizey", 65, sizeY, blockEntity, "sizey", "5");
		sizez = addSizeField("sizez", 119, sizeY, blockEntity, "sizez", "5");

		// SPECIFIC_CLEAR has no text fields beyond the three sizes.
		switch (kind) {
			case COMMAND -> command = addTextField("command", 17, 24, 141, blockEntity, "command", "say Hello @p");
			case DAMAGE -> dps = addTextField("dps", 17, 24, 141, blockEntity, "dps", "2");
			case TITLE -> {
				title = addTextField("title", 17, 24, 141, blockEntity, "title", "Zone title");
				subtitle = addTextField("subtitle", 17, 61, 141, blockEntity, "subtitle", "");
			}
			default -> {
			}
		}
	}

	/**
	 * Returns whatever block entity is at the menu's coordinates in the player's level, which can
	 * be null.
	 */
	private BlockEntity be() {
		return entity.level().getBlockEntity(new BlockPos(this.menu.x, this.menu.y, this.menu.z));
	}

	private EditBox addSizeField(String name, int x, int y, BlockEntity blockEntity, String nbtKey, String defaultValue) {
		// Stored sizes are doubles, so a saved 5 shows as "5.0". The default applies when there is
		// no block entity or the key is absent.
		String initial = blockEntity != null && blockEntity.getPersistentData().contains(nbtKey)
				? String.valueOf(blockEntity.getPersistentData().getDoubleOr(nbtKey, 0))
				: defaultValue;
		EditBox box = new EditBox(this.font, this.leftPos + x, this.topPos + y, 43, 18,
				Component.translatable("gui.block_effect.zone_config." + name));
		box.setMaxLength(32);
		box.setValue(initial);
		// The responder is attached after the initial setValue, so filling in the field does not
		// send an update.
		box.setResponder(content -> {
			if (!menuStateUpdateActive) menu.sendMenuStateUpdate(entity, 0, name, content, false);
		});
		// Registers the box for focus and input only, and render draws it.
		this.addWidget(box);
		return box;
	}

	/**
	 * Works like addSizeField but with a width supplied by the caller and a far longer length
	 * limit, and it reads dps as a double and the other keys as strings.
	 */
	private EditBox addTextField(String name, int x, int y, int width, BlockEntity blockEntity, String nbtKey, String defaultValue) {
		// dps is stored as a double, like the sizes; the other fields as text.
		String initial = blockEntity != null && blockEntity.getPersistentData().contains(nbtKey)
				? ("dps".equals(nbtKey) ? String.valueOf(blockEntity.getPersistentData().getDoubleOr(nbtKey, 0)) : blockEntity.getPersistentData().getStringOr(nbtKey, ""))
				: defaultValue;
		EditBox box = new EditBox(this.font, this.leftPos + x, this.topPos + y, width, 18,
				Component.translatable("gui.block_effect.zone_config." + name));
		box.setMaxLength(8192);
		box.setValue(initial);
		box.setResponder(content -> {
			if (!menuStateUpdateActive) menu.sendMenuStateUpdate(entity, 0, name, content, false);
		});
		// For COMMAND and TITLE every text field gets the format hint, including the subtitle,
		// which defaults to empty and so shows it.
		if (kind == ZoneKind.COMMAND || kind == ZoneKind.TITLE) {
			box.setHint(Component.translatable("gui.block_effect.zone_config.format_hint"));
		}
		this.addWidget(box);
		return box;
	}

	@Override
	public void resize(Minecraft minecraft, int width, int height) {
		// super.resize runs init again, which rebuilds the fields from block entity data, so the
		// typed text is saved first and put back afterwards. The restored setValue calls run with
		// the responders in place, so each value is sent again.
		String sx = sizex.getValue();
		String sy = sizey.getValue();
		String sz = sizez.getValue();
		String cmd = command != null ? command.getValue() : "";
		String dpsVal = dps != null ? dps.getValue() : "";
		String titleVal = title != null ? title.getValue() : "";
		String subVal = subtitle != null ? subtitle.getValue() : "";
		super.resize(minecraft, width, height);
		sizex.setValue(sx);
		sizey.setValue(sy);
		sizez.setValue(sz);
		if (command != null) command.setValue(cmd);
		if (dps != null) dps.setValue(dpsVal);
		if (title != null) title.setValue(titleVal);
		if (subtitle != null) subtitle.setValue(subVal);
	}
}
