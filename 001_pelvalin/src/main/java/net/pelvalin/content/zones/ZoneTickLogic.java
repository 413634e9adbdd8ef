package net.pelvalin.content.zones;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

/**
 * Per-block-tick logic of the zone blocks, dispatched by {@link ZoneKind}:
 *
 * <ul>
 *   <li>{@link ZoneKind#COMMAND} — run the NBT {@code command} for each
 *       player who just entered the zone.</li>
 *   <li>{@link ZoneKind#DAMAGE} — damage every player inside the zone by
 *       the NBT {@code dps} (default 1), at least 0.5 per tick.</li>
 *   <li>{@link ZoneKind#TITLE} — send the NBT {@code title} + optional
 *       {@code subtitle} to each player who just entered the zone.</li>
 *   <li>{@link ZoneKind#SPECIFIC_CLEAR} — remove every item listed in
 *       {@code items} (or {@code item}) from the inventory of each player who
 *       just entered the zone.</li>
 * </ul>
 *
 * <p>All branches are no-ops on the client side.
 */
public final class ZoneTickLogic {

    /**
     * Game ticks per zone block tick, used to scale damage per second.
     */
    private static final float TICKS_PER_BLOCK_TICK = 4f;

    private ZoneTickLogic() {
    }

    /**
     * Per-tick dispatch: runs the effect of {@code kind} for the zone at
     * {@code pos}.
     *
     * @param world   the level — client-side calls are a no-op
     * @param pos     the zone block's position (NBT keys are looked up here)
     * @param kind    the branch to run — see {@link ZoneKind}
     */
    public static void tick(LevelAccessor world, BlockPos pos, ZoneKind kind) {
        if (world.m_5776_()) return;
        // The zone is centred on the block centre. For pos (10,64,-3) the centre is (10.5, 64.5,
        // -2.5).
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.5;
        double z = pos.m_123343_() + 0.5;

        // The box is computed once per tick and shared by whichever branch runs.
        AABB zone = ZoneHelper.zoneAabb(x, y, z, world, pos);
        switch (kind) {
            case COMMAND -> tickCommand(world, pos, zone);
            case DAMAGE -> tickDamage(world, pos, zone);
            case TITLE -> tickTitle(world, pos, zone);
            case SPECIFIC_CLEAR -> tickSpecificClear(world, pos, zone);
        }

    }

    // ----- Branch 1: command zone --------------------------------------

    private static void tickCommand(LevelAccessor world, BlockPos pos, AABB zone) {
        String command = ZoneHelper.getNbtString(world, pos, "command");
        // A blank command returns before any player query or flag write.
        if (command.isBlank()) return;
        if (!(world instanceof ServerLevel level)) return;

        for (Player player : level.m_45976_(Player.class, zone)) {
            // justEntered updates the stored flag as a side effect, so it must run for each player
            // every tick.
            if (ZoneHelper.justEntered(world, pos, player, zone)) {
                ZoneHelper.runCommandForPlayer(level, player, command);
            }

        }

    }

    // ----- Branch 2: damage zone ---------------------------------------

    /**
     * Magic damage to every player inside the zone who is not in creative or
     * spectator mode and not dying.
     */
    private static void tickDamage(LevelAccessor world, BlockPos pos, AABB zone) {
        float dps = (float) ZoneHelper.getNbtDouble(world, pos, "dps", 1.0);
        // A dps of zero or below turns the zone off.
        if (dps <= 0f) return;
        if (!(world instanceof ServerLevel level)) return;

        // For example, dps 1 gives 1 × 4 / 20 = 0.2, raised to 0.5, while dps 10 gives 2.0. The
        // floor of 0.5 per block tick works out to 2.5 per second.
        float damage = Math.max(0.5f, dps * TICKS_PER_BLOCK_TICK / 20f);
        DamageSource magic = level.m_269111_().m_269264_();
        for (Player player : level.m_45976_(Player.class, zone)) {
            if (player.m_7500_() || player.m_5833_() || player.m_21224_()) continue;
            if (player.m_6469_(magic, damage)) continue; // damage was applied
            // Damage was blocked: lower health directly, never below 0.5.
            player.m_21153_(Math.max(0.5f, player.m_21223_() - damage));
        }

    }

    // ----- Branch 3: title zone ----------------------------------------

    private static void tickTitle(LevelAccessor world, BlockPos pos, AABB zone) {
        String title = ZoneHelper.getNbtString(world, pos, "title");
        if (title.isBlank()) return;
        if (!(world instanceof ServerLevel level)) return;

        String subtitle = ZoneHelper.getNbtString(world, pos, "subtitle");
        for (Player player : level.m_45976_(Player.class, zone)) {
            if (!ZoneHelper.justEntered(world, pos, player, zone)) continue;
            // The entry flag has already been updated for non-server players, so they miss this
            // entry's title.
            if (!(player instanceof ServerPlayer sp)) continue;
            ZoneHelper.showTitle(sp, title, subtitle);
        }

    }

    // ----- Branch 4: specific-clear zone -------------------------------

    /**
     * Reads {@code items} first and falls back to the singular {@code item}
     * key only if the plural form is blank.
     */
    private static void tickSpecificClear(LevelAccessor world, BlockPos pos, AABB zone) {
        String itemsData = ZoneHelper.getNbtString(world, pos, "items");
        if (itemsData.isBlank()) {
            itemsData = ZoneHelper.getNbtString(world, pos, "item"); // single-item fallback
        }

        List<Item> targets = ZoneHelper.parseItemList(itemsData);
        // With no parsable targets no flags are written, so entries during that time are never
        // recorded.
        if (targets.isEmpty()) return;

        for (Player player : world.m_45976_(Player.class, zone)) {
            if (ZoneHelper.justEntered(world, pos, player, zone)) {
                for (var target : targets) {
                    clearItem(player, target);
                }

            }

        }

    }

    private static void clearItem(Player player, Item target) {
        // Every slot the inventory reports is scanned, not only the hotbar.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(target)) {
                // The whole stack is removed, whatever its count.
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
            }
        }

    }
}
