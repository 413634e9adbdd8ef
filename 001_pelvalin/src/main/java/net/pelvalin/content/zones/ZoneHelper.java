package net.pelvalin.content.zones;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import net.pelvalin.init.BlockEffectCoreBlocks;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;

/**
 * Block-entity NBT, zone AABB, debug-frame swap, command, title and parsing
 * helpers shared by the zone blocks.
 */
public final class ZoneHelper {

    private ZoneHelper() {
    }

    // ---- NBT readers -----------------------------------------------------

    /** Read a numeric NBT value, defaulting to {@code defaultValue}. */
    public static double getNbtDouble(LevelAccessor world, BlockPos pos, String tag, double defaultValue) {
        var be = world.m_7702_(pos);
        if (be == null) return defaultValue;
        var nbt = be.getPersistentData();
        // Checking presence first makes a missing key return defaultValue rather than 0.
        return nbt.m_128441_(tag) ? nbt.m_128459_(tag) : defaultValue;
    }

    /** Read a string NBT value, defaulting to "". */
    public static String getNbtString(LevelAccessor world, BlockPos pos, String tag) {
        var be = world.m_7702_(pos);
        // Returning "" instead of null lets callers call isBlank directly.
        return be != null ? be.getPersistentData().m_128461_(tag) : "";
    }

    /** Read a boolean NBT value, defaulting to false. */
    public static boolean getNbtBoolean(LevelAccessor world, BlockPos pos, String tag) {
        var be = world.m_7702_(pos);
        // A missing block entity or a missing key both read as false.
        return be != null && be.getPersistentData().m_128471_(tag);
    }

    public static void setNbtBoolean(LevelAccessor world, BlockPos pos, String tag, boolean value) {
        // Writes happen only on the server, so on the client the stored flags never change.
        if (world.m_5776_()) return;
        var be = world.m_7702_(pos);
        if (be == null) return;
        be.getPersistentData().m_128379_(tag, value);
        be.m_6596_();
        if (world instanceof Level level) {
            // The current state is passed as both old and new, so only the update notification is
            // sent and the block is unchanged.
            level.m_7260_(pos, world.m_8055_(pos), world.m_8055_(pos), 3);
        }

    }

    // ---- Zone AABB --------------------------------------------------------

    /**
     * AABB centred on {@code (x, y, z)}. NBT keys {@code "sizex" "sizey" "sizez"}
     * hold the full size per axis; if absent, a size of 5 blocks is used.
     */
    public static AABB zoneAabb(double x, double y, double z, LevelAccessor world, BlockPos pos) {
        // r is a full size per axis, not a half-size. With no tags and x = 10.5, the box spans
        // 8.0..13.0. A stored 0 gives a zero-width box on that axis.
        double r = 5.0;
        double half_x = getNbtDouble(world, pos, "sizex", r) / 2.0;
        double half_y = getNbtDouble(world, pos, "sizey", r) / 2.0;
        double half_z = getNbtDouble(world, pos, "sizez", r) / 2.0;
        return new AABB(x - half_x, y - half_y, z - half_z, x + half_x, y + half_y, z + half_z);
    }

    // ---- Edge-triggered "just entered" -----------------------------------

    /** Stable per-player-per-zone tag for the "inside" NBT boolean. */
    public static String insideTag(String uuid) {
        // Each player UUID gets its own key in the same block entity. Keys are never removed here.
        return "inside_" + uuid;
    }

    /**
     * Edge-triggered entry: returns true when {@code player}'s position has
     * moved from outside to inside {@code zone}.
     * Implementation: maintain an "inside" flag in the BlockEntity NBT keyed by
     * the player's UUID; it is updated whenever the checked position differs
     * from the stored flag.
     */
    public static boolean justEntered(LevelAccessor world, BlockPos pos, Player player, AABB zone) {
        String tag = insideTag(player.m_20149_());
        // Only the player's position point is tested, not the player's bounding box.
        boolean inside = zone.m_82393_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        boolean wasInside = getNbtBoolean(world, pos, tag);
        // Writing only on a change avoids a block update every tick while the state is steady.
        if (inside != wasInside) {
            setNbtBoolean(world, pos, tag, inside);
        }

        // This is true only on the outside-to-inside transition. Later ticks spent inside return
        // false.
        return inside && !wasInside;
    }

    /**
     * Pass every player whose bounding box overlaps the zone around
     * {@code (x, y, z)} to {@code action}. Server side only.
     */
    public static void forEachPlayerInZone(LevelAccessor world, BlockPos pos, double x, double y, double z,
            Predicate<Player> action) {
        if (world.m_5776_()) return;
        AABB zone = zoneAabb(x, y, z, world, pos);
        // A null excluded entity means nothing is excluded. Players match by bounding-box overlap,
        // unlike the point test in justEntered.
        for (Entity entity : world.m_45933_(null, zone)) {
            if (entity instanceof Player player) {
                // The predicate's result is ignored.
                action.test(player);
            }

        }

    }

    // ---- Debug-zone preview swap (caller-supplied Item) ------------------

    /**
     * Resolve the block containing {@code (x, y, z)} and try to swap it to the
     * debug-zone frame for {@code zoneItem}.
     */
    public static void trySwapToDebugFrame(LevelAccessor world, double x, double y, double z, Item zoneItem) {
        DebugZoneFrameLogic.tryShowPreview(world, BlockPos.m_274561_(x, y, z), zoneItem);
    }

    /**
     * Replace the zone block at {@code bp} with the debug-zone frame, copying
     * matching block-state properties and the block entity's saved data. The
     * original block's id is stored in the {@code "type"} tag if none is set.
     */
    public static void swapBlockToDebugFrame(LevelAccessor world, BlockPos bp) {
        // Returning here keeps an existing frame's data from being overwritten.
        if (world.m_8055_(bp).m_60713_(BlockEffectCoreBlocks.DEBUGZONEFRAME.get())) return;
        // The frame starts from its default state, and matching old properties are laid over it.
        BlockState newState = BlockEffectCoreBlocks.DEBUGZONEFRAME.get().m_49966_();
        BlockState oldState = world.m_8055_(bp);
        // Only swap zone blocks.
        if (!DebugZoneFrameLogic.isZoneBlock(oldState)) return;
        // Reuse matching properties
        for (var entry : oldState.m_61148_().entrySet()) {
            // Properties are matched by name only. If the old value is not valid for the frame's
            // property, the exception is swallowed and the default value stays.
            Property<?> prop = newState.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
            if (prop != null) {
                try {
                    newState = copyProperty(newState, prop, entry.getValue());
                } catch (Exception ignored) {
                }

            }

        }

        // Preserve NBT across the swap
        var oldBe = world.m_7702_(bp);
        // The data must be captured before the old block entity is removed and the block replaced.
        var savedNbt = oldBe != null ? oldBe.m_187480_() : null;
        if (oldBe != null) oldBe.m_7651_();
        world.m_7731_(bp, newState, 3);
        // With no old block entity the frame gets no "type" tag, so its preview item later
        // resolves to null.
        if (savedNbt != null) {
            var newBe = world.m_7702_(bp);
            if (newBe != null) {
                try {
                    // A load failure is swallowed, and the frame keeps whatever data loaded.
                    newBe.m_142466_(savedNbt);
                } catch (Exception ignored) {
                }

                // Tag what block this frame replaced, so its preview item
                // can be resolved later
                if (newBe.getPersistentData().m_128461_("type").isBlank()) {
                    newBe.getPersistentData().m_128359_("type",
                            BuiltInRegistries.f_256975_.m_7981_(oldState.m_60734_()).toString());
                }

            }

        }

    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static BlockState copyProperty(BlockState state, Property property, Object oldValue) {
        // The raw cast skips type checks. A mismatched value throws here, and the caller catches
        // it.
        return (BlockState) state.m_61124_(property, (Comparable) oldValue);
    }

    // ---- Command execution ----------------------------------------------

    /**
     * Run {@code command} on behalf of {@code player}. Strips a leading "/",
     * converts legacy formatting, and substitutes {@code @p} and {@code @s}
     * with the player's name.
     */
    public static void runCommandForPlayer(ServerLevel level, Player player, String command) {
        // Without a server there is no command dispatcher, so nothing runs.
        if (command == null || command.isBlank() || level.m_7654_() == null) return;
        // Only one leading slash is stripped.
        String cmd = command.startsWith("/") ? command.substring(1) : command;
        cmd = LegacyFormatting.toSectionSigns(cmd);
        // Every occurrence is replaced as plain text, including selector arguments: "@p[r=5]"
        // becomes the name followed by "[r=5]".
        cmd = cmd.replace("@p", player.m_36316_().getName())
                .replace("@s", player.m_36316_().getName());
        // The command runs at permission level 4, regardless of the player's own level.
        CommandSourceStack source = new CommandSourceStack(CommandSource.f_80164_, player.m_20182_(), Vec2.f_82462_,
                level, 4, player.m_7755_().getString(), player.m_5446_(), level.m_7654_(), player);
        // The command's result is ignored.
        level.m_7654_().m_129892_().m_230957_(source.m_81324_(), cmd);
    }

    // ---- Title packet ----------------------------------------------------

    /**
     * Show a vanilla title + optional subtitle to {@code player} with
     * fade-in / stay / fade-out timings of 10 / 70 / 20.
     */
    public static void showTitle(ServerPlayer player, String title, String subtitle) {
        if (title == null || title.isBlank()) return;
        // Timings are in game ticks: 0.5 s fade-in, 3.5 s stay and 1 s fade-out at 20 ticks per
        // second. The timing packet is sent before the text.
        player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 70, 20));
        player.f_8906_
                .m_9829_(new ClientboundSetTitleTextPacket(LegacyFormatting.toComponent(title)));
        if (subtitle != null && !subtitle.isBlank()) {
            player.f_8906_
                    .m_9829_(new ClientboundSetSubtitleTextPacket(LegacyFormatting.toComponent(subtitle)));
        }

    }

    // ---- Parsing helpers --------------------------------------------------

    /**
     * Split an item-data string (e.g. {@code "minecraft:redstone,minecraft:glowstone"})
     * into a list of {@link Item}s, skipping ids that cannot be parsed.
     */
    public static List<Item> parseItemList(String itemsData) {
        List<Item> items = new ArrayList<>();
        // Empty input gives an empty list, never null.
        if (itemsData == null || itemsData.isBlank()) return items;
        // In "minecraft:redstone, ,minecraft:glowstone" the blank middle part is skipped, leaving
        // two entries.
        for (String part : itemsData.split(",")) {
            Item item = parseItem(part.trim());
            if (item != null) items.add(item);
        }

        return items;
    }

    /** Resolve a {@code "namespace:id"} string to an {@link Item}, or {@code null} if it cannot be parsed. */
    public static Item parseItem(String itemId) {
        if (itemId == null || itemId.isBlank()) return null;
        // An id that cannot be parsed yields null here instead of throwing.
        ResourceLocation id = ResourceLocation.m_135820_(itemId.toLowerCase(Locale.ROOT));
        if (id == null) return null;
        return BuiltInRegistries.f_257033_.m_7745_(id);
    }

    /** Parse a string into a double with a fallback. */
    public static double parseDouble(String value, double defaultValue) {
        if (value == null || value.isBlank()) return defaultValue;
        try {
            // Surrounding whitespace is trimmed before parsing.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }

    }

}
