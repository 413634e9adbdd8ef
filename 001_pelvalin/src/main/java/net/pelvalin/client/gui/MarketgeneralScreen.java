/*
 * Draws a paged market grid of up to 4 rows by 5 columns of offers and turns clicks into buy or
 * remove packets sent to the server. Page, filter and sort state live on f_97732_, which also
 * supplies the current page's offers, the page count and the per-offer remove permission. Each
 * frame, m_88315_ refreshes button labels, clamps the page and computes the hovered cell before
 * the background pass uses it to color cells. The cell geometry is computed the same way in the
 * background pass, the hover hit test and the remove-button hit test, so all three must change
 * together.
 */
package net.pelvalin.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.menu.ScreenAccessor;
import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.network.MarketRemoveOfferMessage;
import net.pelvalin.network.MarketgeneralSlotMessage;
import net.pelvalin.world.inventory.MarketgeneralMenu;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.PacketDistributor;

@OnlyIn(Dist.CLIENT)
public class MarketgeneralScreen extends AbstractContainerScreen<MarketgeneralMenu> implements ScreenAccessor {

	// Layout constants
	private static final int COLS = 5;
	private static final int ROWS = 4;
	private static final int CELL_W = 52;
	private static final int CELL_H = 42;
	private static final int CELL_GAP_X = 4;
	private static final int CELL_GAP_Y = 2;
	private static final int GRID_LEFT = 12;
	private static final int GRID_TOP = 28;
	private static final int NAV_Y = 205;
	private static final int HEADER_Y = 6;

	// Colors
	private static final int COL_BG = 0xC0101010;
	private static final int COL_CELL = 0xA0303030;
	private static final int COL_CELL_HOVER = 0xA06060FF;
	private static final int COL_CELL_LOCKED = 0xA0601010;
	private static final int COL_BUTTON = 0xFF444444;
	private static final int COL_BUTTON_HOVER = 0xFF6666AA;
	private static final int COL_REMOVE = 0xAACC2222;
	private static final int COL_TEXT = 0xFFFFFFFF;
	private static final int COL_GOLD = 0xFFFFDD44;
	private static final int COL_GRAY = 0xFF888888;
	private static final int COL_GREEN = 0xFF44CC44;
	private static final int COL_RED = 0xFFCC4444;
	private static final int COL_MINE = 0xA0226622;

	/**
	 * Kept as fields so each frame can relabel them or toggle whether they are active.
	 */
	private Button prevBtn;
	private Button nextBtn;
	private Button mineBtn;
	private Button sortBtn;

	/**
	 * Index of the grid cell under the mouse, or -1 when none; it can point at an empty cell, so
	 * readers check it against the offer count.
	 */
	private int hoveredSlot = -1;

	public MarketgeneralScreen(MarketgeneralMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// Panel is 300 wide and 225 tall; the Next button's x position hardcodes the same 300, and
		// NAV_Y of 205 places the navigation row inside the 225 height.
		this.f_97726_ = 300;
		this.f_97727_ = 225;
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		int navY = this.f_97736_ + NAV_Y;
		int btnH = 16;

		prevBtn = Button.m_253074_(Component.m_237113_("< Prev"), b -> {
			if (f_97732_.currentPage > 0) {
				f_97732_.currentPage--;
				// Keeps the decremented page no higher than the last page in case the page count
				// has shrunk.
				f_97732_.currentPage = Math.min(f_97732_.currentPage, f_97732_.totalPages() - 1);
			}
		}).m_252987_(this.f_97735_ + GRID_LEFT, navY, 50, btnH).m_253136_();

		nextBtn = Button.m_253074_(Component.m_237113_("Next >"), b -> {
			if (f_97732_.currentPage < f_97732_.totalPages() - 1)
				f_97732_.currentPage++;
		}).m_252987_(this.f_97735_ + 300 - GRID_LEFT - 50, navY, 50, btnH).m_253136_();

		mineBtn = Button.m_253074_(Component.m_237113_("Mine"), b -> {
			f_97732_.showOnlyMine = !f_97732_.showOnlyMine;
			// Toggling the filter changes which offers exist, so paging restarts at the first
			// page.
			f_97732_.currentPage = 0;
		}).m_252987_(this.f_97735_ + 125, navY, 40, btnH).m_253136_();

		sortBtn = Button.m_253074_(Component.m_237113_("Sort"), b -> {
			// Cycles through four sort modes, 0 to 3 and back to 0, matching the four labels set
			// in m_88315_.
			f_97732_.sortMode = (f_97732_.sortMode + 1) % 4;
			f_97732_.currentPage = 0;
		}).m_252987_(this.f_97735_ + 173, navY, 36, btnH).m_253136_();

		this.m_142416_(prevBtn);
		this.m_142416_(nextBtn);
		this.m_142416_(mineBtn);
		this.m_142416_(sortBtn);
	}

	@Override
	protected void m_7286_(GuiGraphics g, float partialTicks, int mouseX, int mouseY) {
		// Background
		g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, COL_BG);
		// Top border
		g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + 2, 0xFFFFDD44);
		// Bottom border
		g.m_280509_(f_97735_, f_97736_ + f_97727_ - 2, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFFFFDD44);

		// Item grid cells
		List<MarketgeneralMenu.ClientOffer> pageOffers = f_97732_.getPageOffers();
		int displayRows = getDisplayRows(pageOffers.size());
		// The player's display name is compared with each offer's seller to mark the player's own
		// offers.
		String myName = f_97732_.entity.m_7755_().getString();

		for (int row = 0; row < displayRows; row++) {
			for (int col = 0; col < COLS; col++) {
				int cellIndex = row * COLS + col;
				// Cells step 56 pixels across (52 + 4) and 44 down (42 + 2); column 2, row 1 sits
				// at (12 + 112, 28 + 44) = (124, 72) from the panel corner.
				int cx = f_97735_ + GRID_LEFT + col * (CELL_W + CELL_GAP_X);
				int cy = f_97736_ + GRID_TOP + row * (CELL_H + CELL_GAP_Y);

				if (cellIndex < pageOffers.size()) {
					MarketgeneralMenu.ClientOffer offer = pageOffers.get(cellIndex);
					boolean isHovered = cellIndex == hoveredSlot;
					boolean isMine = offer.seller().equals(myName);
					boolean canAfford = canAfford(offer);
					boolean levelOk = f_97732_.entity.f_36078_ >= offer.requiredLevel();
					// Precedence: own offers are always green, then level-locked red, then hover
					// highlight, then the plain cell color.
					int cellColor = isMine ? COL_MINE
							: !levelOk ? COL_CELL_LOCKED : isHovered ? COL_CELL_HOVER : COL_CELL;
					g.m_280509_(cx, cy, cx + CELL_W, cy + CELL_H, cellColor);
					// Border
					g.m_280509_(cx, cy, cx + CELL_W, cy + 1, 0x60FFFFFF);

					// Item rendering (centered-ish)
					int ix = cx + CELL_W / 2 - 8;
					int iy = cy + 4;
					g.m_280480_(offer.stack(), ix, iy);
					g.m_280370_(this.f_96547_, offer.stack(), ix, iy);

					// Price row — bottom area
					String priceStr = formatCoins(offer.price());
					int priceColor = canAfford ? COL_GOLD : COL_RED;
					// Center text
					drawSmallCenteredString(g, priceStr, cx, cy + CELL_H - 17, CELL_W, priceColor);

					// Level requirement
					if (offer.requiredLevel() > 0) {
						String lvlStr = "Lv." + offer.requiredLevel();
						int lvlColor = levelOk ? COL_GREEN : COL_RED;
						drawSmallCenteredString(g, lvlStr, cx, cy + CELL_H - 8, CELL_W, lvlColor);
					}

					// Remove button
					if (f_97732_.canRemove(offer)) {
						// The remove square is an 8x8 box in the cell's top-right corner;
						// isOverRemoveButton uses the same offsets for its hit test.
						int rx = cx + CELL_W - 9;
						int ry = cy + 1;
						g.m_280509_(rx, ry, rx + 8, ry + 8, COL_REMOVE);
						g.m_280056_(this.f_96547_, "x", rx + 2, ry + 1, COL_TEXT, false);
					}
				} else {
					// Empty cell
					g.m_280509_(cx, cy, cx + CELL_W, cy + CELL_H, 0x40202020);
				}
			}
		}
	}

	@Override
	protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
		// Title
		g.m_280614_(this.f_96547_, Component.m_237115_("block.block_effect.market"),
				GRID_LEFT, HEADER_Y, COL_GOLD, false);

		// Player money — top right
		double money = getPlayerMoney();
		// Coordinates in this label pass are relative to the panel corner, so the money text is
		// right-aligned against the panel width with a 12-pixel margin.
		String moneyStr = "\u25C6 " + formatCoins(money);
		int moneyX = f_97726_ - GRID_LEFT - this.f_96547_.m_92895_(moneyStr);
		g.m_280056_(this.f_96547_, moneyStr, moneyX, HEADER_Y, COL_GOLD, false);

		// Page indicator
		String pageStr = (f_97732_.currentPage + 1) + " / " + f_97732_.totalPages();
		// Centers the page text between the Prev button's right edge (12 + 50) and the Mine
		// button's left edge (125): (187 - width) / 2.
		int pageX = (GRID_LEFT + 50 + 125 - this.f_96547_.m_92895_(pageStr)) / 2;
		g.m_280056_(this.f_96547_, pageStr, pageX, NAV_Y + 4, COL_TEXT, false);

		String[] sortLabels = { "Sort: Default", "Sort: $ asc", "Sort: $ desc", "Sort: Lv asc" };
		// sort label drawn on button itself via button text
	}

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
		// Update sort label text
		String[] sortLabels = { "Sort", "$ ^", "$ v", "Lv ^" };
		if (sortBtn != null)
			sortBtn.m_93666_(Component.m_237113_(sortLabels[f_97732_.sortMode]));
		if (mineBtn != null)
			mineBtn.m_93666_(Component.m_237113_(f_97732_.showOnlyMine ? "All" : "Mine"));

		// Clamp page
		int maxPage = Math.max(0, f_97732_.totalPages() - 1);
		if (f_97732_.currentPage > maxPage)
			f_97732_.currentPage = maxPage;

		// Compute hovered slot
		hoveredSlot = getSlotUnderMouse(mouseX, mouseY);

		if (prevBtn != null)
			prevBtn.f_93623_ = f_97732_.currentPage > 0;
		if (nextBtn != null)
			nextBtn.f_93623_ = f_97732_.currentPage < f_97732_.totalPages() - 1;

		super.m_88315_(g, mouseX, mouseY, partialTicks);
		// Drawn after the superclass render so the tooltip sits above the grid and widgets.
		this.renderTooltipForSlot(g, mouseX, mouseY);
	}

	private void renderTooltipForSlot(GuiGraphics g, int mouseX, int mouseY) {
		if (hoveredSlot < 0)
			return;
		List<MarketgeneralMenu.ClientOffer> pageOffers = f_97732_.getPageOffers();
		if (hoveredSlot >= pageOffers.size())
			return;

		MarketgeneralMenu.ClientOffer offer = pageOffers.get(hoveredSlot);
		List<Component> tooltip = new ArrayList<>();
		tooltip.add(offer.stack().m_41786_().m_6881_().m_130940_(ChatFormatting.WHITE));
		if (offer.stack().m_41613_() > 1)
			tooltip.add(Component.m_237113_("Amount: " + offer.stack().m_41613_()).m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237113_("Price: \u25C6 " + formatCoins(offer.price())).m_130940_(ChatFormatting.GOLD));
		if (offer.requiredLevel() > 0) {
			boolean ok = f_97732_.entity.f_36078_ >= offer.requiredLevel();
			ChatFormatting lvlColor = ok ? ChatFormatting.GREEN : ChatFormatting.RED;
			tooltip.add(Component.m_237113_("Required Level: " + offer.requiredLevel()).m_130940_(lvlColor));
		}
		// Seller names are shown only to admins, and only when a seller is set.
		if (f_97732_.isAdmin && !offer.seller().isEmpty())
			tooltip.add(Component.m_237113_("Sold by: " + offer.seller()).m_130940_(ChatFormatting.DARK_GRAY));
		tooltip.add(Component.m_237113_("Click to buy").m_130944_(ChatFormatting.ITALIC, ChatFormatting.DARK_GRAY));
		g.m_280666_(this.f_96547_, tooltip, mouseX, mouseY);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// Checks for the remove square first because it lies inside the cell, so a left click
		// there removes the offer instead of buying it.
		int slotIdx = getSlotUnderMouse(mouseX, mouseY);
		if (slotIdx >= 0) {
			List<MarketgeneralMenu.ClientOffer> pageOffers = f_97732_.getPageOffers();
			if (slotIdx < pageOffers.size()) {
				MarketgeneralMenu.ClientOffer offer = pageOffers.get(slotIdx);
				if (button == 0 && f_97732_.canRemove(offer) && isOverRemoveButton(slotIdx, mouseX, mouseY)) {
					BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(),
							new MarketRemoveOfferMessage(offer.index(), f_97732_.x, f_97732_.y, f_97732_.z));
					return true;
				}
				if (button == 0) {
					BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(),
							new MarketgeneralSlotMessage(offer.index(), f_97732_.x, f_97732_.y, f_97732_.z));
					return true;
				}
			}
		}
		// Clicks outside filled cells, and buttons other than 0, fall through so the nav buttons
		// still work.
		return super.m_6375_(mouseX, mouseY, button);
	}

	private int getSlotUnderMouse(double mx, double my) {
		// Only the rows currently drawn are hit-tested, so a click below them never matches a
		// cell.
		int displayRows = getDisplayRows(f_97732_.getPageOffers().size());
		for (int row = 0; row < displayRows; row++) {
			for (int col = 0; col < COLS; col++) {
				int cx = f_97735_ + GRID_LEFT + col * (CELL_W + CELL_GAP_X);
				int cy = f_97736_ + GRID_TOP + row * (CELL_H + CELL_GAP_Y);
				if (mx >= cx && mx < cx + CELL_W && my >= cy && my < cy + CELL_H)
					return row * COLS + col;
			}
		}
		return -1;
	}

	private int getDisplayRows(int offerCount) {
		if (offerCount <= 0)
			return 2;
		// Ceiling division by 5, then clamped to 2..4 rows: 7 offers gives 11 / 5 = 2 rows, 12
		// gives 3, 30 gives 6 capped to 4, and 0 still shows 2 empty rows.
		int rows = (offerCount + COLS - 1) / COLS;
		return Math.max(2, Math.min(ROWS, rows));
	}

	private boolean isOverRemoveButton(int slotIdx, double mx, double my) {
		int row = slotIdx / COLS;
		int col = slotIdx % COLS;
		int cx = f_97735_ + GRID_LEFT + col * (CELL_W + CELL_GAP_X);
		int cy = f_97736_ + GRID_TOP + row * (CELL_H + CELL_GAP_Y);
		int rx = cx + CELL_W - 9;
		int ry = cy + 1;
		return mx >= rx && mx < rx + 8 && my >= ry && my < ry + 8;
	}

	private boolean canAfford(MarketgeneralMenu.ClientOffer offer) {
		return getPlayerMoney() >= offer.price();
	}

	private double getPlayerMoney() {
		try {
			// Reads money from the client player's capability; a missing capability falls back to
			// a freshly built PlayerVariables, and any exception, including no player yet, yields
			// 0.
			return Minecraft.m_91087_().f_91074_
					.getCapability(BlockEffectModVariables.PLAYER_VARIABLES)
					.orElseGet(BlockEffectModVariables.PlayerVariables::new).money;
		} catch (Exception e) {
			return 0;
		}
	}

	private static String formatCoins(double coins) {
		// Whole amounts print without decimals (5.0 gives "5"); others get one decimal (2.5 gives
		// "2.5").
		if (coins == (long) coins)
			return String.valueOf((long) coins);
		return String.format("%.1f", coins);
	}

	private void drawSmallCenteredString(GuiGraphics g, String text, int cellX, int y, int cellWidth, int color) {
		int tw = this.f_96547_.m_92895_(text);
		// Net effect is x = cellX + (cellWidth - tw) / 2; with a 52-wide cell and 20-wide text,
		// the text starts 16 pixels in.
		int x = cellX + (cellWidth - tw) / 2 - this.f_97735_;
		g.m_280056_(this.f_96547_, text, x + this.f_97735_, y, color, false);
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape closes the container
		if (key == 256) {
			// Returns true so the superclass does not also handle Escape.
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	public boolean shouldBlurBackground() {
		return false;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
	}
}
