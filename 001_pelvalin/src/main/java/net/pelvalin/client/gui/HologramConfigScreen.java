/*
 * Builds a plain screen, not a container screen, for editing a hologram from the values in a
 * HologramOpenMessage: its text, X, Y and Z offsets, a fixed yaw and whether it faces the player.
 * init centres a panel, fills a text box and four number boxes from the message, and adds a
 * face-mode toggle, Save and Cancel. Save parses the boxes, falls back to the message's value for
 * any box that fails to parse, and sends a HologramSaveMessage to the server with the message's x,
 * y and z before closing. Cancel closes without sending. The face mode lives only in this screen
 * until Save.
 */
package net.pelvalin.client.gui;

import java.util.Locale;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.network.HologramOpenMessage;
import net.pelvalin.network.HologramSaveMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.PacketDistributor;

public class HologramConfigScreen extends Screen {
	private final HologramOpenMessage data;

	private EditBox textBox;
	private EditBox xBox;
	private EditBox yBox;
	private EditBox zBox;
	private EditBox yawBox;
	private Button faceModeButton;
	/**
	 * Starts from the message and is flipped by the face-mode button; the server only sees it in
	 * the save message.
	 */
	private boolean facePlayer;

	private int left;
	private int top;

	private final int panelW = 340;
	private final int panelH = 206;

	public HologramConfigScreen(HologramOpenMessage message) {
		super(Component.m_237113_("Hologram Config"));
		this.data = message;
		this.facePlayer = message.facePlayer();
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		// Centres the panel and keeps its top at least 8 pixels down. For example, a height of 200
		// gives (200 - 206) / 2 = -3, which becomes 8. A width of 320 gives a left of -10, which
		// is not clamped.
		this.left = (this.f_96543_ - this.panelW) / 2;
		this.top = Math.max(8, (this.f_96544_ - this.panelH) / 2);

		this.textBox = new EditBox(this.f_96547_, this.left + 14, this.top + 30, 312, 18, Component.m_237113_("Text"));
		// Allows up to 320 characters of hologram text.
		this.textBox.m_94199_(320);
		this.textBox.m_94144_(this.data.text());
		this.textBox.m_257771_(Component.m_237113_("Hologram text"));
		this.m_142416_(this.textBox);

		// Four boxes 72 wide, placed 80 apart, in one row under their X, Y, Z and Yaw labels.
		this.xBox = createNumberBox(this.left + 14, this.top + 66, this.data.offsetX());
		this.yBox = createNumberBox(this.left + 94, this.top + 66, this.data.offsetY());
		this.zBox = createNumberBox(this.left + 174, this.top + 66, this.data.offsetZ());
		this.yawBox = createNumberBox(this.left + 254, this.top + 66, this.data.fixedYaw());

		// Each press flips facePlayer and relabels the button to match.
		this.faceModeButton = Button.m_253074_(this.getFaceModeText(), button -> {
			this.facePlayer = !this.facePlayer;
			button.m_93666_(this.getFaceModeText());
		}).m_252987_(this.left + 14, this.top + 98, 312, 20).m_253136_();
		this.m_142416_(this.faceModeButton);

		// Save and Cancel sit 30 pixels above the bottom of the panel.
		this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), button -> this.saveAndClose())
				.m_252987_(this.left + 14, this.top + this.panelH - 30, 80, 20).m_253136_());

		this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), button -> this.m_7379_())
				.m_252987_(this.left + 100, this.top + this.panelH - 30, 80, 20).m_253136_());
	}

	private EditBox createNumberBox(int x, int y, double value) {
		EditBox box = new EditBox(this.f_96547_, x, y, 72, 18, Component.m_237113_("num"));
		// At most 10 characters, enough for a value such as "-123456.78".
		box.m_94199_(10);
		box.m_94144_(formatNum(value));
		this.m_142416_(box);
		return box;
	}

	/**
	 * Whole numbers are shown without decimals, so 2.0 gives "2" and 1.256 gives "1.26".
	 * Locale.ROOT keeps the dot as the decimal separator, so Double.parseDouble can read the text
	 * back.
	 */
	private static String formatNum(double d) {
		if (d == Math.rint(d))
			return Integer.toString((int) d);
		return String.format(Locale.ROOT, "%.2f", d);
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Fills the panel and its 2-pixel top and bottom bars before super.render, so the widgets
		// are drawn over them.
		guiGraphics.m_280509_(this.left, this.top, this.left + this.panelW, this.top + this.panelH, 0xDD101018);
		guiGraphics.m_280509_(this.left, this.top, this.left + this.panelW, this.top + 2, 0xFF7BD7FF);
		guiGraphics.m_280509_(this.left, this.top + this.panelH - 2, this.left + this.panelW, this.top + this.panelH,
				0xFF7BD7FF);

		guiGraphics.m_280056_(this.f_96547_, "Hologram Config", this.left + 12, this.top + 10, 0xFF7BD7FF, false);
		guiGraphics.m_280056_(this.f_96547_, "Text", this.left + 14, this.top + 20, 0xFFFFFFFF, false);
		guiGraphics.m_280056_(this.f_96547_, "X", this.left + 14, this.top + 56, 0xFFBBBBBB, false);
		guiGraphics.m_280056_(this.f_96547_, "Y", this.left + 94, this.top + 56, 0xFFBBBBBB, false);
		guiGraphics.m_280056_(this.f_96547_, "Z", this.left + 174, this.top + 56, 0xFFBBBBBB, false);
		guiGraphics.m_280056_(this.f_96547_, "Yaw", this.left + 254, this.top + 56, 0xFFBBBBBB, false);

		guiGraphics.m_280056_(this.f_96547_, "Tip: hold modifier + sneak and click block faces to move", this.left + 14,
				this.top + 128, 0xFFB3C5D6, false);
		guiGraphics.m_280056_(this.f_96547_, "Sprint while sneaking for bigger step, offhand = rotate", this.left + 14,
				this.top + 140, 0xFFB3C5D6, false);

		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
		if (this.textBox != null)
			this.textBox.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
		if (this.xBox != null)
			this.xBox.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
		if (this.yBox != null)
			this.yBox.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
		if (this.zBox != null)
			this.zBox.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
		if (this.yawBox != null)
			this.yawBox.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}

	private Component getFaceModeText() {
		return Component.m_237113_(this.facePlayer ? "Visual: Look at player" : "Visual: Fixed direction");
	}

	/**
	 * Trims before parsing, so " 1.5 " reads as 1.5. Any exception, for text such as "abc",
	 * returns the fallback.
	 */
	private static double parseDouble(EditBox box, double fallback) {
		try {
			return Double.parseDouble(box.m_94155_().trim());
		} catch (Exception ignored) {
			return fallback;
		}
	}

	private void saveAndClose() {
		String text = this.textBox != null ? this.textBox.m_94155_() : "";
		double ox = parseDouble(this.xBox, this.data.offsetX());
		double oy = parseDouble(this.yBox, this.data.offsetY());
		double oz = parseDouble(this.zBox, this.data.offsetZ());
		// Parsed as a double and narrowed to float for the message.
		float yaw = (float) parseDouble(this.yawBox, this.data.fixedYaw());
		// Sends the block position unchanged from the open message, then closes the screen.
		BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(),
				new HologramSaveMessage(this.data.x(), this.data.y(), this.data.z(), text, ox, oy, oz, this.facePlayer,
						yaw));
		this.m_7379_();
	}

	@Override
	public void m_7379_() {
		// Closes by setting the current screen to null, with nothing else done.
		Minecraft.m_91087_().m_91152_(null);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	public boolean shouldBlurBackground() {
		return false;
	}
}
