package net.pelvalin.client.gui;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.network.PortalDoorOpenConfigMessage;
import net.pelvalin.network.PortalDoorSaveConfigMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.PacketDistributor;

/**
 * Edits a portal door's payment settings, starting from the values carried by the
 * PortalDoorOpenConfigMessage it is built with. A mode button cycles the payment mode, and the
 * item ID and item count boxes are shown and editable only in "item" mode. Save sends a
 * PortalDoorSaveConfigMessage with the door's coordinates and the edited values, then closes;
 * Cancel closes without sending.
 */
public class PortalDoorConfigScreen extends Screen {
	private final PortalDoorOpenConfigMessage data;
	private EditBox amountBox;
	private EditBox itemIdBox;
	private EditBox itemCountBox;
	private Button modeButton;
	/**
	 * Current payment mode string, seeded from the message and changed only by cycleMode.
	 */
	private String mode;

	private int left;
	private int top;

	private final int panelW = 320;
	private final int panelH = 188;

	public PortalDoorConfigScreen(PortalDoorOpenConfigMessage message) {
		super(Component.m_237113_("Portal Door Config"));
		this.data = message;
		this.mode = message.mode();
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		left = (this.f_96543_ - panelW) / 2;
		// Centers the panel but keeps its top at least 8 pixels down: a 180-pixel-high window
		// gives (180 - 188) / 2 = -4, so 8 is used.
		top = Math.max(8, (this.f_96544_ - panelH) / 2);

		modeButton = Button.m_253074_(modeText(), b -> cycleMode())
				.m_252987_(left + 14, top + 26, panelW - 28, 20)
				.m_253136_();
		this.m_142416_(modeButton);

		amountBox = createBox(left + 14, top + 60, 90, Integer.toString(data.amount()));
		itemIdBox = createBox(left + 110, top + 60, panelW - 124, data.itemId());
		itemCountBox = createBox(left + 14, top + 90, 90, Integer.toString(data.itemCount()));

		// Must run after the boxes exist so they start hidden unless the initial mode is "item".
		refreshItemVisibility();

		this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), b -> saveAndClose())
				.m_252987_(left + 14, top + panelH - 30, 70, 20)
				.m_253136_());
		this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), b -> this.m_7379_())
				.m_252987_(left + 90, top + panelH - 30, 70, 20)
				.m_253136_());
	}

	private EditBox createBox(int x, int y, int width, String value) {
		EditBox box = new EditBox(this.f_96547_, x, y, width, 18, Component.m_237113_(""));
		// A null value from the message becomes an empty box.
		box.m_94144_(value == null ? "" : value);
		this.m_142416_(box);
		return box;
	}

	private Component modeText() {
		return Component.m_237113_("Payment mode: " + mode);
	}

	private void cycleMode() {
		// Order is none → coins → lives → item → level → none; any unrecognized mode, such as one
		// received from the server, resets to "none".
		mode = switch (mode) {
			case "none" -> "coins";
			case "coins" -> "lives";
			case "lives" -> "item";
			case "item" -> "level";
			default -> "none";
		};
		modeButton.m_93666_(modeText());
		refreshItemVisibility();
	}

	private void refreshItemVisibility() {
		boolean showItem = "item".equals(mode);
		if (itemIdBox != null) {
			// Hiding alone is not enough; the box is also made non-editable so hidden fields
			// cannot take typed input.
			itemIdBox.m_94194_(showItem);
			itemIdBox.m_94186_(showItem);
		}
		if (itemCountBox != null) {
			itemCountBox.m_94194_(showItem);
			itemCountBox.m_94186_(showItem);
		}
	}

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		// The panel is drawn before the superclass render so the buttons and boxes appear on top
		// of it.
		g.m_280509_(left, top, left + panelW, top + panelH, 0xE0101018);
		g.m_280509_(left, top, left + panelW, top + 2, 0xFF45D2FF);
		g.m_280509_(left, top + panelH - 2, left + panelW, top + panelH, 0xFF45D2FF);

		g.m_280056_(this.f_96547_, "Portal Door Config", left + 12, top + 10, 0xFF45D2FF, false);
		g.m_280056_(this.f_96547_, "Amount", left + 14, top + 50, 0xFFFFFFFF, false);
		if ("item".equals(mode)) {
			g.m_280056_(this.f_96547_, "Item ID (for item mode)", left + 110, top + 50, 0xFFFFFFFF, false);
			g.m_280056_(this.f_96547_, "Item Count", left + 14, top + 80, 0xFFFFFFFF, false);
		}
		g.m_280056_(this.f_96547_, "Modes: none / coins / lives / item / level", left + 14, top + 118, 0xFFB6C8D8, false);
		g.m_280056_(this.f_96547_, "Use minecraft:item_id format for item mode.", left + 14, top + 130, 0xFF9FB3C7, false);

		super.m_88315_(g, mouseX, mouseY, partialTick);
		amountBox.m_88315_(g, mouseX, mouseY, partialTick);
		if ("item".equals(mode)) {
			itemIdBox.m_88315_(g, mouseX, mouseY, partialTick);
			itemCountBox.m_88315_(g, mouseX, mouseY, partialTick);
		}

	}

	private static int parseInt(EditBox box, int fallback) {
		try {
			// Non-numeric text such as "12a" or an empty box falls back to the value the screen
			// opened with instead of failing the save.
			return Integer.parseInt(box.m_94155_().trim());
		} catch (Exception ignored) {
			return fallback;
		}
	}

	private void saveAndClose() {
		// The item ID text is sent as typed whatever the mode, while the numeric fields fall back
		// to the original values when unparsable.
		BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(),
				new PortalDoorSaveConfigMessage(
						data.x(),
						data.y(),
						data.z(),
						mode,
						parseInt(amountBox, data.amount()),
						itemIdBox.m_94155_(),
						parseInt(itemCountBox, data.itemCount())));
		this.m_7379_();
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public void m_7379_() {
		// Clearing the current screen closes this one; both Save and Cancel end here.
		Minecraft.m_91087_().m_91152_(null);
	}

	public boolean shouldBlurBackground() {
		return false;
	}
}
