/*
 * Builds a container screen with six text boxes that edit a zone's effect id, its three sizes, a
 * time and a level, and keeps them in step with the menu both ways. When the user types in a box,
 * its responder passes the new text to the menu's sendMenuStateUpdate as a type-0 update under the
 * box's name. Updates coming from the menu arrive through updateMenuState, which writes the text
 * into the box with the matching name. Around that write the menuStateUpdateActive flag is raised,
 * so responders fired by it do not send the value back. The boxes are created in init, drawn and
 * fed keys by this class, and rebuilt on resize with their text carried over.
 */
package net.pelvalin.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.pelvalin.menu.ScreenAccessor;
import net.pelvalin.world.inventory.EffectzoneconfigMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EffectzoneconfigScreen extends AbstractContainerScreen<EffectzoneconfigMenu> implements ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * True only while updateMenuState is writing values into the boxes. Every responder checks it,
	 * so text that came from the menu is not sent straight back to it.
	 */
	private boolean menuStateUpdateActive = false;

	private EditBox effect_id;
	private EditBox sizex;
	private EditBox sizey;
	private EditBox sizez;
	private EditBox time;
	private EditBox level;

	public EffectzoneconfigScreen(EffectzoneconfigMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// A panel of 176 by 166, which renderBg also uses as the texture's full size, so the image
		// is drawn at one-to-one scale.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// 0 - elements update
		if (elementType == 0 && elementState instanceof String stringState) {
			// These names are the same strings the responders in init send with, so a value sent
			// from one box comes back into that same box. Unknown names, other element types and
			// non-String states are ignored.
			if (name.equals("effect_id")) {
				effect_id.m_94144_(stringState);
			} else if (name.equals("sizex")) {
				sizex.m_94144_(stringState);
			} else if (name.equals("sizey")) {
				sizey.m_94144_(stringState);
			} else if (name.equals("sizez")) {
				sizez.m_94144_(stringState);
			} else if (name.equals("time")) {
				time.m_94144_(stringState);
			} else if (name.equals("level")) {
				level.m_94144_(stringState);
			}
		}
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("block_effect:textures/screens/effectzoneconfig.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The boxes are registered with addWidget rather than as renderable widgets, so
		// super.render does not draw them and each is drawn here. The tooltip is drawn last so it
		// sits on top of them.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.effect_id.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.sizex.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.sizey.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.sizez.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.time.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.level.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Resets the shader colour to white so a tint left by earlier drawing does not colour the
		// texture, and turns on blending so the texture's transparent pixels show through.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is Escape in GLFW. It closes the container on the player at once, even when
		// a box has focus.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// The first focused box in this order gets the key, and its answer is returned even when
		// it is false. This keeps the base screen's other key checks, such as the inventory key
		// closing the screen, from running while the user types.
		if (effect_id.m_93696_())
			return effect_id.m_7933_(key, b, c);
		if (sizex.m_93696_())
			return sizex.m_7933_(key, b, c);
		if (sizey.m_93696_())
			return sizey.m_7933_(key, b, c);
		if (sizez.m_93696_())
			return sizez.m_7933_(key, b, c);
		if (time.m_93696_())
			return time.m_7933_(key, b, c);
		if (level.m_93696_())
			return level.m_7933_(key, b, c);
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// Resizing re-runs init and creates new box objects, so the text is read out before
		// super.resize and written back afterwards. The flag is false at that point, so each
		// restored value also fires its responder and is sent to the menu again.
		String effect_idValue = effect_id.m_94155_();
		String sizexValue = sizex.m_94155_();
		String sizeyValue = sizey.m_94155_();
		String sizezValue = sizez.m_94155_();
		String timeValue = time.m_94155_();
		String levelValue = level.m_94155_();
		super.m_6574_(minecraft, width, height);
		effect_id.m_94144_(effect_idValue);
		sizex.m_94144_(sizexValue);
		sizey.m_94144_(sizeyValue);
		sizez.m_94144_(sizezValue);
		time.m_94144_(timeValue);
		level.m_94144_(levelValue);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Labels are drawn at offsets within the panel, while the boxes in init add leftPos and
		// topPos themselves.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.block_effect.effectzoneconfig.label_example_minecraftspeed"), 22, 47, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.block_effect.effectzoneconfig.label_effect"), 72, 10, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.block_effect.effectzoneconfig.label_zone"), 76, 65, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.block_effect.effectzoneconfig.label_time_sec"), 22, 113, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.block_effect.effectzoneconfig.label_level"), 112, 112, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// super.init must run first because it works out leftPos and topPos, which every box
		// position depends on.
		this.effect_id = new EditBox(this.f_96547_, this.f_97735_ + 17, this.f_97736_ + 24, 141, 18, Component.m_237115_("gui.block_effect.effectzoneconfig.effect_id"));
		this.effect_id.m_94199_(8192);
		// Sends each edit as element type 0, the same case that updateMenuState handles.
		this.effect_id.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((EffectzoneconfigMenu) this.f_97732_).sendMenuStateUpdate(this.entity, 0, "effect_id", content, false);
		});
		this.effect_id.m_257771_(Component.m_237115_("gui.block_effect.effectzoneconfig.effect_id"));
		// Registering the box lets it take focus, clicks and typed text; it is drawn in render.
		this.m_7787_(this.effect_id);
		// The three size boxes sit in one row at topPos plus 82, starting at x offsets 12, 65 and
		// 119, each 43 wide.
		this.sizex = new EditBox(this.f_96547_, this.f_97735_ + 12, this.f_97736_ + 82, 43, 18, Component.m_237115_("gui.block_effect.effectzoneconfig.sizex"));
		this.sizex.m_94199_(8192);
		this.sizex.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((EffectzoneconfigMenu) this.f_97732_).sendMenuStateUpdate(this.entity, 0, "sizex", content, false);
		});
		this.sizex.m_257771_(Component.m_237115_("gui.block_effect.effectzoneconfig.sizex"));
		this.m_7787_(this.sizex);
		this.sizey = new EditBox(this.f_96547_, this.f_97735_ + 65, this.f_97736_ + 82, 43, 18, Component.m_237115_("gui.block_effect.effectzoneconfig.sizey"));
		this.sizey.m_94199_(8192);
		this.sizey.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((EffectzoneconfigMenu) this.f_97732_).sendMenuStateUpdate(this.entity, 0, "sizey", content, false);
		});
		this.sizey.m_257771_(Component.m_237115_("gui.block_effect.effectzoneconfig.sizey"));
		this.m_7787_(this.sizey);
		this.sizez = new EditBox(this.f_96547_, this.f_97735_ + 119, this.f_97736_ + 82, 43, 18, Component.m_237115_("gui.block_effect.effectzoneconfig.sizez"));
		this.sizez.m_94199_(8192);
		this.sizez.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((EffectzoneconfigMenu) this.f_97732_).sendMenuStateUpdate(this.entity, 0, "sizez", content, false);
		});
		this.sizez.m_257771_(Component.m_237115_("gui.block_effect.effectzoneconfig.sizez"));
		this.m_7787_(this.sizez);
		// Time and level share a second row at topPos plus 132.
		this.time = new EditBox(this.f_96547_, this.f_97735_ + 26, this.f_97736_ + 132, 44, 18, Component.m_237115_("gui.block_effect.effectzoneconfig.time"));
		this.time.m_94199_(8192);
		this.time.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((EffectzoneconfigMenu) this.f_97732_).sendMenuStateUpdate(this.entity, 0, "time", content, false);
		});
		this.time.m_257771_(Component.m_237115_("gui.block_effect.effectzoneconfig.time"));
		this.m_7787_(this.time);
		this.level = new EditBox(this.f_96547_, this.f_97735_ + 104, this.f_97736_ + 132, 44, 18, Component.m_237115_("gui.block_effect.effectzoneconfig.level"));
		this.level.m_94199_(8192);
		this.level.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((EffectzoneconfigMenu) this.f_97732_).sendMenuStateUpdate(this.entity, 0, "level", content, false);
		});
		this.level.m_257771_(Component.m_237115_("gui.block_effect.effectzoneconfig.level"));
		this.m_7787_(this.level);
	}
}
