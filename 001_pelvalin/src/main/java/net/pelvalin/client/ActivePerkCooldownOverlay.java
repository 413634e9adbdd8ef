/*
 * Draws a client HUD strip of perk cooldown boxes after each GUI render, stacked upward from the
 * lower left. For each of seven perk ids, a box is drawn only when the perk is on cooldown, when
 * inverted gravity is running, or for 2000 ms after triggerPerkOverlay named it. The fill height
 * comes from PerkSystem's remaining cooldown divided by the full cooldown for the player's tier.
 * Each box shows the perk's item and its live key binding, plus the seconds left or an ON hint.
 * The just-bought id and time are static state: triggerPerkOverlay sets them, and onRenderGui
 * clears them.
 */
package net.pelvalin.client;

import java.util.Map;

import net.pelvalin.init.BlockEffectPerksKeyMappings;
import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.perk.PerkSystem;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * Zeigt Cooldown als vertikal gefüllte Boxen: der von unten gefüllte Teil wächst, bis der Cooldown fertig ist.
 * Oberhalb jeder Box steht die Taste (aus Steuerung). Nach dem Kauf wird die Box kurz angezeigt.
 */
@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public class ActivePerkCooldownOverlay {

    /** id -> Item zum Anzeigen in der Box */
    private static final Map<String, Item> PERK_ITEM = Map.of(
            "dash", Items.FEATHER,
            "no_gravity", Items.SHULKER_SHELL,
            "teleport", Items.ENDER_PEARL,
            "vertical_dash", Items.FIREWORK_ROCKET,
            "ninja_jump", Items.RABBIT_FOOT,
            "slide", Items.SLIME_BALL,
            "inverted_gravity", Items.PHANTOM_MEMBRANE
    );

    /**
     * Holds only one perk at a time, so a second purchase within 2000 ms replaces the first one's
     * highlight.
     */
    private static String justBoughtPerk = null;
    private static long justBoughtTime = 0L;

    /** Zeigt die neu gekaufte Fähigkeit für kurze Zeit an. */
    public static void triggerPerkOverlay(String perkId) {
        justBoughtPerk = perkId;
        // Wall-clock milliseconds, compared against the 2000 ms window in onRenderGui.
        justBoughtTime = System.currentTimeMillis();
    }

    /** Taste aus Steuerung für die Aktion (live, aus den registrierten KeyMappings). */
    private static KeyMapping keyMappingFor(String perk) {
        return switch (perk) {
            case "dash" -> BlockEffectPerksKeyMappings.PERK_DASH;
            case "no_gravity" -> BlockEffectPerksKeyMappings.PERK_NO_GRAVITY;
            case "teleport" -> BlockEffectPerksKeyMappings.PERK_TELEPORT;
            case "vertical_dash" -> BlockEffectPerksKeyMappings.PERK_VERTICAL_DASH;
            case "ninja_jump" -> BlockEffectPerksKeyMappings.PERK_NINJA_JUMP;
            case "slide" -> BlockEffectPerksKeyMappings.PERK_SLIDE;
            case "inverted_gravity" -> BlockEffectPerksKeyMappings.PERK_INVERTED_GRAVITY;
            // Unknown ids give null, which keyLabel turns into "?".
            default -> null;
        };
    }

    private static String keyLabel(String perk) {
        KeyMapping km = keyMappingFor(perk);
        if (km == null) return "?";
        // Read on every frame, so a binding changed in the controls menu shows up right away.
        return km.getTranslatedKeyMessage().getString();
    }

    /** Gesamtdauer des Cooldowns in Ticks (für Füllstand 0..1). */
    private static int maxCooldownTicksForBar(String perk, BlockEffectModVariables.PlayerVariables vars) {
        // Tier fields are cast to int before the lookup, and ninja_jump uses its recharge time.
        // Unknown ids give 0, which keeps the bar branch from dividing by it.
        return switch (perk) {
            case "dash" -> PerkSystem.getDashCooldownTicks((int) vars.perkDashTier);
            case "no_gravity" -> PerkSystem.getNoGravityCooldownTicks((int) vars.perkNoGravityTier);
            case "teleport" -> PerkSystem.getTeleportCooldownTicks((int) vars.perkTeleportTier);
            case "vertical_dash" -> PerkSystem.getVerticalDashCooldownTicks((int) vars.perkVerticalDashTier);
            case "slide" -> PerkSystem.getSlideCooldownTicks((int) vars.perkSlideTier);
            case "inverted_gravity" -> PerkSystem.getInvertedGravityCooldownTicks((int) vars.perkInvertedGravityTier);
            case "ninja_jump" -> PerkSystem.getNinjaJumpRechargeTicks((int) vars.perkNinjaJumpTier);
            default -> 0;
        };
    }

    private static void drawOutlinedText(Font font, GuiGraphics g, String text, int x, int y, int color) {
        // Four black copies, each one pixel away, form an outline behind the coloured text drawn
        // last.
        int shadow = 0xFF000000;
        g.drawString(font, text, x + 1, y, shadow, false);
        g.drawString(font, text, x - 1, y, shadow, false);
        g.drawString(font, text, x, y + 1, shadow, false);
        g.drawString(font, text, x, y - 1, shadow, false);
        g.drawString(font, text, x, y, color, false);
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Hides the HUD while any screen, such as a menu or inventory, is open.
        if (mc.screen != null) return;
        Player player = mc.player;
        if (player == null) return;

        BlockEffectModVariables.PlayerVariables vars = BlockEffectModVariables.get(player);
        GuiGraphics g = event.getGuiGraphics();
        Font font = mc.font;

        // HUD unten links: vertikal gefüllte Boxen, übereinander gestapelt
        int baseX = 10;
        int size = 22;
        // Each row is 36 px: the 22 px box plus 14 px for the key label above it and the text
        // below it.
        int rowStep = size + 14;
        int baseY = mc.getWindow().getGuiScaledHeight() - 24;

        // The array index fixes each row: dash sits lowest at baseY, and inverted_gravity is
        // highest at baseY - 216. Hidden perks keep their slot, so other boxes never shift.
        String[] keyPerks = {
                "dash",
                "no_gravity",
                "teleport",
                "vertical_dash",
                "ninja_jump",
                "slide",
                "inverted_gravity"
        };

        for (int i = 0; i < keyPerks.length; i++) {
            String perk = keyPerks[i];
            int cooldown = PerkSystem.getCooldownTicksForAction(vars, perk);
            boolean invertedActive = "inverted_gravity".equals(perk) && vars.invertedGravityDurationTicks > 0.0;
            // A box appears if there is cooldown left, if inverted gravity is active, or if this
            // perk was bought less than 2000 ms ago.
            boolean show = cooldown > 0 || invertedActive || (justBoughtPerk != null && justBoughtPerk.equals(perk) && System.currentTimeMillis() - justBoughtTime < 2000);
            if (!show) continue;

            int y = baseY - i * rowStep;
            int slotLeft = baseX;
            int slotTop = y;

            // Rahmen
            g.fill(slotLeft - 1, slotTop - 1, slotLeft + size + 1, slotTop + size + 1, 0xE0101418);

            int maxCd = maxCooldownTicksForBar(perk, vars);
            // Only a running inverted gravity with no cooldown gets the all-green box. If a
            // cooldown is also running, the cooldown bar wins.
            if (invertedActive && cooldown <= 0) {
                // Inverted Gravity aktiv: grüner Hinweis
                g.fill(slotLeft, slotTop, slotLeft + size, slotTop + size, 0xAA3EC95A);
            } else if (cooldown > 0 && maxCd > 0) {
                // Vertikal gefüllt: unterer Teil = bereits abgelaufen, oberer Teil = verbleibender Cooldown
                float remaining = Math.min(1f, (float) cooldown / maxCd);
                float ready = 1f - remaining;
                int fillH = Math.max(1, Math.round(size * ready));
                int fillBottom = slotTop + size;
                int fillTop = fillBottom - fillH;
                // oberen Teil (Cooldown) dunkel, unteren Teil (ready) grün
                g.fill(slotLeft, slotTop, slotLeft + size, fillTop, 0xD8181C22);
                g.fill(slotLeft, fillTop, slotLeft + size, fillBottom, 0xAA2EC985);
            } else {
                // Ready: ganze Box im dunklen Grundton
                g.fill(slotLeft, slotTop, slotLeft + size, slotTop + size, 0xD8181C22);
            }

            // Item in der Box (immer als Icon)
            Item item = PERK_ITEM.getOrDefault(perk, Items.BARRIER);
            // An offset of 3 centres the 16 px item icon inside the 22 px box.
            g.renderItem(new ItemStack(item), slotLeft + 3, slotTop + 3);

            // Taste oberhalb der Box
            String key = keyLabel(perk);
            // (size - text width) / 2 centres the label over the box, and it is drawn 11 px above
            // the top edge.
            drawOutlinedText(font, g, key, slotLeft + (size - font.width(key)) / 2, slotTop - 11, 0xFFFFE08A);

            // Unterhalb: Cooldown oder ON / OFF
            if (invertedActive && cooldown <= 0) {
                String on = "ON";
                drawOutlinedText(font, g, on, slotLeft + (size - font.width(on)) / 2, slotTop + size + 2, 0xFF7CFFB0); // GREEN
                // Shows both keys that can end inverted gravity, joined by a slash.
                String offKey = BlockEffectPerksKeyMappings.PERK_INVERTED_GRAVITY.getTranslatedKeyMessage().getString()
                        + "/" + BlockEffectPerksKeyMappings.PERK_CANCEL_INVERTED_GRAVITY.getTranslatedKeyMessage().getString();
                drawOutlinedText(font, g, offKey, slotLeft + (size - font.width(offKey)) / 2, slotTop + size + 14, 0xFFE8F0FF); // WHITE
            } else if (cooldown > 0) {
                String cd = PerkSystem.formatCooldownSeconds(cooldown);
                drawOutlinedText(font, g, cd, slotLeft + (size - font.width(cd)) / 2, slotTop + size + 2, 0xFFE8F0FF); // WHITE
            }
        }

        // The highlight is cleared only here, during a render, once more than 2000 ms have passed.
        // Until then the show check above keeps the box visible.
        if (justBoughtPerk != null && System.currentTimeMillis() - justBoughtTime > 2000)
            justBoughtPerk = null;
    }
}
