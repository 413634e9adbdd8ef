/*
 * Builds a container screen with one slider, from 0 to 300, whose value is kept in step with the
 * menu. Moving the slider runs applyValue, which sends the value as a type-2 update named "Time".
 * Values coming back through updateMenuState are written into the slider while
 * menuStateUpdateActive is raised, so they are not sent out again. The slider's starting value is
 * read from the block entity's persistent data at the screen's position. Drags go to the focused
 * widget, so the slider follows the mouse.
 */
package net.pelvalin.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.pelvalin.menu.ScreenAccessor;
import net.pelvalin.world.inventory.GivezoneguiMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.gui.widget.ForgeSlider;

public class GivezoneguiScreen extends AbstractContainerScreen<GivezoneguiMenu> implements ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Raised for the length of updateMenuState; applyValue checks it before sending.
	 */
	private boolean menuStateUpdateActive = false;

	private ForgeSlider Time;

	public GivezoneguiScreen(GivezoneguiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// A panel of 185 by 175, which is also the texture size in renderBg.
		this.f_97726_ = 185;
		this.f_97727_ = 175;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// 2 - sliders update
		if (elementType == 2 && elementState instanceof Number n) {
			if (name.equals("Time"))
				Time.m_93611_(n.doubleValue());
		}
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("block_effect:textures/screens/givezonegui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// The slider was added as a renderable widget, so super.render draws it; only the tooltip
		// is added after.
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is Escape in GLFW; it closes the container on the player.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		// While the left button drags a focused widget, the drag goes straight to it rather than
		// to the container screen's own drag handling, so the slider knob follows the mouse.
		if (this.m_7222_() != null && this.m_7282_() && button == 0) {
			return this.m_7222_().m_7979_(mouseX, mouseY, button, dragX, dragY);
		}
		return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.block_effect.givezonegui.label_time"), 4, 7, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.block_effect.givezonegui.label_horizontal_strength"), 30, 57, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Range 0 to 300 in steps of 1, starting at the zone's stored cooldown (10 without a block
		// entity), shown with no decimals.
		BlockEntity be = this.world.m_7702_(BlockPos.m_274561_(this.x, this.y, this.z));
		// getDouble gives 0 when the key is absent, so a block entity that has no "cooldown" entry
		// starts the slider at 0, not at 10.
		this.Time = new ForgeSlider(this.f_97735_ + 10, this.f_97736_ + 21, 165, 20, Component.m_237115_("gui.block_effect.givezonegui.Time_prefix"), Component.m_237115_("gui.block_effect.givezonegui.Time_suffix"), 0, 300, be != null ? be.getPersistentData().m_128459_("cooldown") : 10, 1, 0, true) {
			@Override
			protected void m_5697_() {
				// Sends the current value as element type 2 under "Time", the same type and name
				// updateMenuState matches.
				if (!menuStateUpdateActive)
					((GivezoneguiMenu) f_97732_).sendMenuStateUpdate(entity, 2, "Time", getValue(), false);
			}

		};
		this.m_142416_(this.Time);
	}
}
