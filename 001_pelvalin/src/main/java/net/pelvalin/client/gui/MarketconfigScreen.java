/*
 * Lets the user list the item in slot 0 of the menu with a price and a required level, or switch
 * to a panel that lists the menu's current offers. Typing in either box forwards the text to the
 * menu through sendMenuStateUpdate. The list button sends a MarketconfigButtonMessage with a copy
 * of the stack and the trimmed strings. In the panel, a remove box on rows that canRemove allows
 * sends a MarketRemoveOfferMessage. updateMenuState writes incoming values back into the boxes,
 * and offersPanelOpen decides which widgets are visible.
 */
package net.pelvalin.client.gui;

import java.util.List;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.menu.ScreenAccessor;
import net.pelvalin.network.MarketRemoveOfferMessage;
import net.pelvalin.network.MarketconfigButtonMessage;
import net.pelvalin.world.inventory.MarketconfigMenu;
import net.pelvalin.world.inventory.MarketgeneralMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.PacketDistributor;

@OnlyIn(Dist.CLIENT)
public class MarketconfigScreen extends AbstractContainerScreen<MarketconfigMenu> implements ScreenAccessor {

    /**
     * True only while updateMenuState is filling the boxes, so the responders do not send the
     * value just received straight back through sendMenuStateUpdate.
     */
    private boolean menuStateUpdateActive = false;

    private EditBox priceBox;
    private EditBox levelBox;
    private Button listButton;
    private Button viewListingsButton;
    private Button backButton;
    private Button scrollUp;
    private Button scrollDown;

    /**
     * When true, the offers panel, back button and scroll buttons are shown and the form is
     * hidden. Call applyPanelWidgetVisibility after every change to it.
     */
    private boolean offersPanelOpen;
    /**
     * Index of the first offer drawn. The scroll buttons keep it between 0 and offers.size() -
     * OFFERS_VISIBLE, and opening the panel resets it to 0.
     */
    private int offerScroll = 0;

    private static final int OFFERS_VISIBLE = 5;
    private static final int OFFER_ROW_H = 16;
    /** List layout: indent, top zone, scroll area. */
    private static final int LIST_LEFT = 16;
    private static final int OFFER_ZONE_TOP = 26;
    private static final int OFFER_LIST_Y = 38;
    /** Widths of the price and level fields and the gap between them. */
    private static final int PRICE_FIELD_W = 118;
    private static final int LEVEL_FIELD_W = 56;
    private static final int FIELD_GAP = 16;
    /**
     * 118 + 16 + 56 = 190 px, centred across the width set in the constructor.
     */
    private static final int FORM_W = PRICE_FIELD_W + FIELD_GAP + LEVEL_FIELD_W;
    /** Menu Y of the price/level edit boxes; their labels sit 12px above. */
    private static final int FIELD_MENU_Y = 84;
    private static final int LIST_BTN_MENU_Y = 114;
    private static final int INV_LABEL_MENU_Y = 174;

    private static final int COL_BG = 0xE011151B;
    private static final int COL_PANEL = 0xB01B2430;
    private static final int COL_PANEL_ALT = 0x8024303F;
    private static final int COL_GOLD = 0xFFFFDD44;
    private static final int COL_CYAN = 0xFF8FD3FF;
    private static final int COL_TEXT = 0xFFFFFFFF;
    private static final int COL_GRAY = 0xFF9AA7B7;
    private static final int COL_REMOVE = 0xAACC2222;
    private static final int COL_OFFER_ROW = 0x7A24303C;
    private static final int COL_OFFER_MINE = 0x7A23462C;
    private static final int COL_OFFER_HOVER = 0x8A36536F;
    private static final int COL_SLOT_BORDER = 0xFF6F7F90;
    private static final int COL_SLOT_FACE = 0xFF252B36;

    public MarketconfigScreen(MarketconfigMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        // 320 and 272 are the extents that all horizontal and vertical layout below adds to
        // f_97735_ and f_97736_.
        this.f_97726_ = 320;
        this.f_97727_ = 272;
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        // Worked example: (320 - 190) / 2 = 65, so the price box starts 65 px in and the level box
        // starts at 65 + 118 + 16 = 199.
        int formLeftMenu = (this.f_97726_ - FORM_W) / 2;
        int px = this.f_97735_ + formLeftMenu;
        int py = this.f_97736_ + FIELD_MENU_Y;

        priceBox = new EditBox(this.f_96547_, px, py, PRICE_FIELD_W, 18,
                Component.m_237115_("gui.block_effect.marketconfig.price"));
        // The price text is capped at 10 characters and the level text at 4.
        priceBox.m_94199_(10);
        priceBox.m_257771_(Component.m_237115_("gui.block_effect.marketconfig.price_hint"));
        // Each edit sends the raw, untrimmed text under "price" with element type 0. The trimmed
        // value is sent again on submit.
        priceBox.m_94151_(v -> {
            if (!menuStateUpdateActive) {
                ((MarketconfigMenu) this.f_97732_).sendMenuStateUpdate(((MarketconfigMenu) this.f_97732_).entity, 0, "price", v, false);
            }
        });
        m_7787_(priceBox);

        levelBox = new EditBox(this.f_96547_, px + PRICE_FIELD_W + FIELD_GAP, py, LEVEL_FIELD_W, 18,
                Component.m_237115_("gui.block_effect.marketconfig.level"));
        levelBox.m_94199_(4);
        levelBox.m_94144_("0");
        levelBox.m_257771_(Component.m_237115_("gui.block_effect.marketconfig.level_hint"));
        levelBox.m_94151_(v -> {
            if (!menuStateUpdateActive) {
                ((MarketconfigMenu) this.f_97732_).sendMenuStateUpdate(((MarketconfigMenu) this.f_97732_).entity, 0, "level", v, false);
            }
        });
        m_7787_(levelBox);

        // The 200 px button is centred, at an offset of (320 - 200) / 2 = 60.
        listButton = Button.m_253074_(Component.m_237115_("gui.block_effect.marketconfig.button_list"), b -> submitListing())
                .m_252987_(this.f_97735_ + (this.f_97726_ - 200) / 2, this.f_97736_ + LIST_BTN_MENU_Y, 200, 20).m_253136_();
        m_142416_(listButton);

        // Opening the panel always starts the list at its first offer.
        viewListingsButton = Button.m_253074_(Component.m_237115_("gui.block_effect.marketconfig.button_view_listings"), b -> {
            offersPanelOpen = true;
            offerScroll = 0;
            applyPanelWidgetVisibility();
        }).m_252987_(this.f_97735_ + this.f_97726_ - 108, this.f_97736_ + 8, 96, 20).m_253136_();
        m_142416_(viewListingsButton);

        backButton = Button.m_253074_(Component.m_237115_("gui.block_effect.marketconfig.button_back"), b -> {
            offersPanelOpen = false;
            applyPanelWidgetVisibility();
        }).m_252987_(this.f_97735_ + 12, this.f_97736_ + 8, 100, 20).m_253136_();
        m_142416_(backButton);

        scrollUp = Button.m_253074_(Component.m_237113_("\u2191"), b -> {
            if (offerScroll > 0) offerScroll--;
        }).m_252987_(this.f_97735_ + this.f_97726_ - 26, this.f_97736_ + OFFER_LIST_Y + 2, 16, 12).m_253136_();
        m_142416_(scrollUp);

        scrollDown = Button.m_253074_(Component.m_237113_("\u2193"), b -> {
            // With 8 offers, max is 3, so the last scroll position shows offers 3 to 7. With 5 or
            // fewer offers, max is 0 and the button does nothing.
            int max = Math.max(0, ((MarketconfigMenu) this.f_97732_).offers.size() - OFFERS_VISIBLE);
            if (offerScroll < max) offerScroll++;
        }).m_252987_(this.f_97735_ + this.f_97726_ - 26, this.f_97736_ + OFFER_LIST_Y + OFFER_ROW_H, 16, 12).m_253136_();
        m_142416_(scrollDown);

        // Widgets are created fresh here, so their visibility must be set again from the current
        // offersPanelOpen.
        applyPanelWidgetVisibility();
    }

    /**
     * Form widgets are visible exactly when the panel is closed, and the back and scroll buttons
     * exactly when it is open. The null checks let this run before any widget exists.
     */
    private void applyPanelWidgetVisibility() {
        boolean main = !offersPanelOpen;
        if (priceBox != null) priceBox.f_93624_ = main;
        if (levelBox != null) levelBox.f_93624_ = main;
        if (listButton != null) listButton.f_93624_ = main;
        if (viewListingsButton != null) viewListingsButton.f_93624_ = main;
        if (backButton != null) backButton.f_93624_ = !main;
        if (scrollUp != null) scrollUp.f_93624_ = !main;
        if (scrollDown != null) scrollDown.f_93624_ = !main;
    }

    /**
     * Nothing is sent unless validateForm passes. The stack is copied so the packet carries a
     * snapshot of slot 0 rather than the live stack. syncFormState pushes the trimmed values to
     * the menu before the button message goes out.
     */
    private void submitListing() {
        if (!validateForm()) return;
        String price = priceBox != null ? priceBox.m_94155_().trim() : "0";
        String level = levelBox != null ? levelBox.m_94155_().trim() : "0";
        ItemStack offer = ((Slot) ((MarketconfigMenu) this.f_97732_).f_38839_.get(0)).m_7993_().m_41777_();
        syncFormState();
        BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(),
                new MarketconfigButtonMessage(0, ((MarketconfigMenu) this.f_97732_).x, ((MarketconfigMenu) this.f_97732_).y, ((MarketconfigMenu) this.f_97732_).z,
                        offer, price, level));
    }

    private void syncFormState() {
        if (priceBox != null) {
            ((MarketconfigMenu) this.f_97732_).sendMenuStateUpdate(((MarketconfigMenu) this.f_97732_).entity, 0, "price", priceBox.m_94155_().trim(), false);
        }
        if (levelBox != null) {
            ((MarketconfigMenu) this.f_97732_).sendMenuStateUpdate(((MarketconfigMenu) this.f_97732_).entity, 0, "level", levelBox.m_94155_().trim(), false);
        }
    }

    /**
     * An empty price counts as 0. The form fails on text that Double.parseDouble rejects, on a
     * negative price, or when slot 0 is empty. The level text is not checked here.
     */
    private boolean validateForm() {
        String priceStr = priceBox != null ? priceBox.m_94155_().trim() : "0";
        try {
            double p = Double.parseDouble(priceStr.isEmpty() ? "0" : priceStr);
            return p >= 0 && !((Slot) ((MarketconfigMenu) this.f_97732_).f_38839_.get(0)).m_7993_().m_41619_();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTicks, int mouseX, int mouseY) {
        // First the whole background, then a 3 px gold strip along the bottom edge.
        g.m_280509_(this.f_97735_, this.f_97736_, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, COL_BG);
        g.m_280509_(this.f_97735_, this.f_97736_ + this.f_97727_ - 3, this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, COL_GOLD);

        if (offersPanelOpen) {
            // The offers zone spans 78 px down from OFFER_ZONE_TOP, from 26 to 104.
            g.m_280509_(this.f_97735_ + 8, this.f_97736_ + OFFER_ZONE_TOP, this.f_97735_ + this.f_97726_ - 8,
                    this.f_97736_ + OFFER_ZONE_TOP + 78, COL_PANEL);
        }

        int listingTop = 16;
        g.m_280509_(this.f_97735_ + 8, this.f_97736_ + listingTop, this.f_97735_ + this.f_97726_ - 8, this.f_97736_ + this.f_97727_ - 10, COL_PANEL_ALT);

        // The offer slot frame is centred, since (320 - 18) / 2 = 151. It has an 18 px face, a 1
        // px border and a 2 px panel margin. m_280003_ centres the slot label on 151 + 9.
        int sx = this.f_97735_ + 151;
        int sy = this.f_97736_ + 50;
        g.m_280509_(sx - 2, sy - 2, sx + 20, sy + 20, COL_PANEL);
        g.m_280509_(sx - 1, sy - 1, sx + 19, sy + 19, COL_SLOT_BORDER);
        g.m_280509_(sx, sy, sx + 18, sy + 18, COL_SLOT_FACE);

        // A 1 px translucent divider at menu y 178.
        g.m_280509_(this.f_97735_ + 8, this.f_97736_ + 188 - 10, this.f_97735_ + this.f_97726_ - 8, this.f_97736_ + 188 - 9, 0x50FFFFFF);

        // Every slot of the menu, slot 0 included, gets a 16 px face with a 1 px border, drawn
        // under the items.
        for (Slot slot : ((MarketconfigMenu) this.f_97732_).f_38839_) {
            int x = this.f_97735_ + slot.f_40220_;
            int y = this.f_97736_ + slot.f_40221_;
            g.m_280509_(x - 1, y - 1, x + 17, y + 17, COL_SLOT_BORDER);
            g.m_280509_(x, y, x + 16, y + 16, COL_SLOT_FACE);
        }

        if (offersPanelOpen) {
            List<MarketgeneralMenu.ClientOffer> offers = ((MarketconfigMenu) this.f_97732_).offers;
            int startIdx = offerScroll;
            // The end index is clamped so a short list, or a scroll position near the end, never
            // reads past offers.size().
            int endIdx = Math.min(startIdx + OFFERS_VISIBLE, offers.size());
            String myName = ((MarketconfigMenu) this.f_97732_).entity.m_7755_().getString();
            for (int i = startIdx; i < endIdx; i++) {
                MarketgeneralMenu.ClientOffer offer = offers.get(i);
                // Worked example: the second visible row has i - startIdx = 1, so its top is
                // f_97736_ + 38 + 6 + 16 = f_97736_ + 60. Rows are drawn 15 px tall, leaving a 1
                // px gap between them.
                int rowY = this.f_97736_ + OFFER_LIST_Y + 6 + (i - startIdx) * OFFER_ROW_H;
                // An offer counts as the viewer's own when its seller string equals the
                // display-name string of the menu's entity.
                boolean isMine = offer.seller().equals(myName);
                boolean hovered = mouseX >= this.f_97735_ + LIST_LEFT && mouseX < this.f_97735_ + this.f_97726_ - 32
                        && mouseY >= rowY && mouseY < rowY + OFFER_ROW_H - 1;
                // The hover colour takes precedence over the own-offer colour.
                int rowColor = hovered ? COL_OFFER_HOVER : (isMine ? COL_OFFER_MINE : COL_OFFER_ROW);
                g.m_280509_(this.f_97735_ + LIST_LEFT, rowY, this.f_97735_ + this.f_97726_ - 32, rowY + OFFER_ROW_H - 1, rowColor);
                g.m_280480_(offer.stack(), this.f_97735_ + LIST_LEFT + 1, rowY);
                String name = offer.stack().m_41786_().getString();
                // Names longer than 14 characters are cut to 11 characters plus "...", which makes
                // exactly 14.
                if (name.length() > 14) name = name.substring(0, 11) + "...";
                g.m_280056_(this.f_96547_, name, this.f_97735_ + LIST_LEFT + 21, rowY + 4, COL_TEXT, false);
                String priceStr = "\u25C6" + formatCoins(offer.price());
                g.m_280056_(this.f_96547_, priceStr, this.f_97735_ + this.f_97726_ - 72, rowY + 4, COL_GOLD, false);
                if (offer.requiredLevel() > 0) {
                    g.m_280056_(this.f_96547_, "L" + offer.requiredLevel(), this.f_97735_ + this.f_97726_ - 100, rowY + 4, 0xFF6FE36F, false);
                }
                // The remove box spans f_97726_ - 29 to f_97726_ - 15. m_6375_ hit-tests exactly
                // this rectangle, so the two must change together.
                if (((MarketconfigMenu) this.f_97732_).canRemove(offer)) {
                    int rx = this.f_97735_ + this.f_97726_ - 29;
                    g.m_280509_(rx, rowY + 1, rx + 14, rowY + OFFER_ROW_H - 2, COL_REMOVE);
                    g.m_280056_(this.f_96547_, "X", rx + 4, rowY + 4, COL_TEXT, false);
                }
            }
        }

        // The edit boxes are drawn here by hand, and only while visible.
        if (priceBox != null && priceBox.f_93624_) priceBox.m_88315_(g, mouseX, mouseY, partialTicks);
        if (levelBox != null && levelBox.f_93624_) levelBox.m_88315_(g, mouseX, mouseY, partialTicks);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // Positions in this method are given without the f_97735_ and f_97736_ offsets that
        // m_7286_ adds, so they share the menu-relative constants such as LIST_LEFT and
        // FIELD_MENU_Y.
        if (offersPanelOpen) {
            int offerCount = ((MarketconfigMenu) this.f_97732_).offers.size();
            g.m_280614_(this.f_96547_, Component.m_237115_("gui.block_effect.marketconfig.listed_offers"),
                    LIST_LEFT, OFFER_ZONE_TOP + 4, COL_CYAN, false);
            String countText = Component.m_237110_("gui.block_effect.marketconfig.offer_count", new Object[]{offerCount}).getString();
            // The count is right-aligned to end 30 px before the right edge, clear of the scroll
            // buttons.
            g.m_280056_(this.f_96547_, countText, this.f_97726_ - this.f_96547_.m_92895_(countText) - 30,
                    OFFER_ZONE_TOP + 4, COL_GRAY, false);
            if (offerCount == 0) {
                g.m_280614_(this.f_96547_, Component.m_237115_("gui.block_effect.marketconfig.no_offers"),
                        LIST_LEFT + 4, OFFER_LIST_Y + 18, COL_GRAY, false);
            }
        }

        Component title = Component.m_237115_("gui.block_effect.marketconfig.new_listing_title");
        int titleW = this.f_96547_.m_92852_(title);
        // The title sits 24 px and the slot label 12 px above the slot top at y 50.
        g.m_280614_(this.f_96547_, title, (this.f_97726_ - titleW) / 2, 50 - 24, COL_CYAN, false);

        Component itemLbl = Component.m_237115_("gui.block_effect.marketconfig.item_slot_label");
        int slotCx = 151 + 9;
        g.m_280614_(this.f_96547_, itemLbl, slotCx - this.f_96547_.m_92852_(itemLbl) / 2, 50 - 12, COL_GRAY, false);

        Component inv = Component.m_237115_("gui.block_effect.marketconfig.inventory");
        int invLabelX = (this.f_97726_ - this.f_96547_.m_92852_(inv)) / 2;

        // Visibility follows offersPanelOpen, so in practice the price and level labels appear
        // exactly when the form is shown.
        if (!offersPanelOpen || (priceBox != null && priceBox.f_93624_)) {
            int px = (this.f_97726_ - FORM_W) / 2;
            int labelY = FIELD_MENU_Y - 12;
            Component priceLbl = Component.m_237115_("gui.block_effect.marketconfig.price");
            Component levelLbl = Component.m_237115_("gui.block_effect.marketconfig.level");
            g.m_280614_(this.f_96547_, priceLbl, px + (PRICE_FIELD_W - this.f_96547_.m_92852_(priceLbl)) / 2, labelY, COL_GOLD, false);
            int levelX = px + PRICE_FIELD_W + FIELD_GAP;
            g.m_280614_(this.f_96547_, levelLbl, levelX + (LEVEL_FIELD_W - this.f_96547_.m_92852_(levelLbl)) / 2, labelY, COL_GOLD, false);
        }

        g.m_280614_(this.f_96547_, inv, invLabelX, INV_LABEL_MENU_Y, COL_CYAN, false);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(g, mouseX, mouseY, partialTicks);
        // Calls m_280072_ after the parent pass, so whatever it draws sits above all other
        // content.
        m_280072_(g, mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only a left click with the panel open is checked against the remove boxes, using the
        // same row geometry as m_7286_.
        if (button == 0 && offersPanelOpen) {
            List<MarketgeneralMenu.ClientOffer> offers = ((MarketconfigMenu) this.f_97732_).offers;
            int startIdx = offerScroll;
            int endIdx = Math.min(startIdx + OFFERS_VISIBLE, offers.size());
            for (int i = startIdx; i < endIdx; i++) {
                MarketgeneralMenu.ClientOffer offer = offers.get(i);
                int rowY = this.f_97736_ + OFFER_LIST_Y + 6 + (i - startIdx) * OFFER_ROW_H;
                int rx = this.f_97735_ + this.f_97726_ - 29;
                if (mouseX >= rx && mouseX < rx + 14 && mouseY >= rowY + 1 && mouseY < rowY + OFFER_ROW_H - 2) {
                    // A click on a row that canRemove rejects is not consumed, so it falls through
                    // to the parent handler.
                    if (((MarketconfigMenu) this.f_97732_).canRemove(offer)) {
                        // The message carries offer.index(), the offer's own index, not its
                        // position i in this list.
                        BlockEffectMod.PACKET_HANDLER.send(PacketDistributor.SERVER.noArg(),
                                new MarketRemoveOfferMessage(offer.index(), ((MarketconfigMenu) this.f_97732_).x, ((MarketconfigMenu) this.f_97732_).y, ((MarketconfigMenu) this.f_97732_).z));
                        return true;
                    }
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Key code 256 is GLFW's escape key. It first closes the offers panel and only closes the
        // screen when the form is showing.
        if (keyCode == 256) {
            if (offersPanelOpen) {
                offersPanelOpen = false;
                applyPanelWidgetVisibility();
                return true;
            }
            // Otherwise it calls m_6915_ on f_96541_.f_91074_ and consumes the key, so the parent
            // handler never sees it.
            this.f_96541_.f_91074_.m_6915_();
            return true;
        }
        // A focused box receives every other key and its result is returned directly, so the
        // parent handler sees no keys while typing.
        if (priceBox != null && priceBox.m_93696_()) return priceBox.m_7933_(keyCode, scanCode, modifiers);
        if (levelBox != null && levelBox.m_93696_()) return levelBox.m_7933_(keyCode, scanCode, modifiers);
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_6574_(Minecraft mc, int w, int h) {
        // The box texts and the panel flag are read before the parent call. They are written back
        // into priceBox and levelBox afterwards, and visibility is reapplied from the restored
        // flag.
        String pv = priceBox != null ? priceBox.m_94155_() : "";
        String lv = levelBox != null ? levelBox.m_94155_() : "";
        boolean wasOffers = offersPanelOpen;
        super.m_6574_(mc, w, h);
        offersPanelOpen = wasOffers;
        if (priceBox != null) priceBox.m_94144_(pv);
        if (levelBox != null) levelBox.m_94144_(lv);
        applyPanelWidgetVisibility();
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
        // Only element type 0 with a String state is applied. Other types and names are ignored,
        // but the flag is still set and cleared.
        menuStateUpdateActive = true;
        if (elementType == 0 && elementState instanceof String s) {
            if (name.equals("price") && priceBox != null) priceBox.m_94144_(s);
            if (name.equals("level") && levelBox != null) levelBox.m_94144_(s);
        }
        menuStateUpdateActive = false;
    }

    private static String formatCoins(double coins) {
        // Whole values print without decimals, so 12.0 becomes "12". Others get one decimal place
        // in the default locale, so 3.14 becomes "3.1".
        if (coins == (long) coins) return String.valueOf((long) coins);
        return String.format("%.1f", coins);
    }
}
