/*
 * Registers the blocks, block items and block entity types for four parkour run blocks under the
 * block_effect namespace, giving each one a block, an item and a block entity type. Everything is
 * declared as a deferred holder in three registers, and nothing reaches the game registries until
 * register attaches those registers to the mod event bus.
 */
package net.pelvalin.init;

import java.util.Set;

import net.pelvalin.block.CheckpointZoneBlock;
import net.pelvalin.block.FinishZoneBlock;
import net.pelvalin.block.LeaderboardBlock;
import net.pelvalin.block.WorldEntryBlock;
import net.pelvalin.block.entity.CheckpointZoneBlockEntity;
import net.pelvalin.block.entity.FinishZoneBlockEntity;
import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class BlockEffectParkourRunContent {
    /**
     * All three registers use the same namespace, so each block, its item and its block entity
     * type share one id, such as block_effect:leaderboard_block.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("block_effect");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("block_effect");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "block_effect");

    public static final DeferredBlock<Block> LEADERBOARD_BLOCK = BLOCKS.registerBlock(
            "leaderboard_block", LeaderboardBlock::new);
    public static final DeferredBlock<Block> WORLD_ENTRY_BLOCK = BLOCKS.registerBlock(
            "world_entry_block", WorldEntryBlock::new);
    public static final DeferredBlock<Block> FINISH_ZONE_BLOCK = BLOCKS.registerBlock(
            "finish_zone_block", FinishZoneBlock::new);
    public static final DeferredBlock<Block> CHECKPOINT_ZONE_BLOCK = BLOCKS.registerBlock(
            "checkpoint_zone_block", CheckpointZoneBlock::new);

    /**
     * registerSimpleBlockItem names each item after its block and gives it default item
     * properties, so these items take the ids of the four blocks above.
     */
    public static final DeferredItem<BlockItem> LEADERBOARD_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(LEADERBOARD_BLOCK);
    public static final DeferredItem<BlockItem> WORLD_ENTRY_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(WORLD_ENTRY_BLOCK);
    public static final DeferredItem<BlockItem> FINISH_ZONE_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(FINISH_ZONE_BLOCK);
    public static final DeferredItem<BlockItem> CHECKPOINT_ZONE_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem(CHECKPOINT_ZONE_BLOCK);

    /**
     * Each type is bound to exactly one block through Set.of. The block is fetched inside the
     * supplier rather than at class load because a DeferredBlock only resolves after the block
     * registry has been filled, and calling get() any earlier would fail.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LeaderboardBlockEntity>>
            LEADERBOARD_BLOCK_ENTITY = BLOCK_ENTITIES.register("leaderboard_block",
            () -> new BlockEntityType<>(LeaderboardBlockEntity::new, Set.of(LEADERBOARD_BLOCK.get())));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WorldEntryBlockEntity>>
            WORLD_ENTRY_BLOCK_ENTITY = BLOCK_ENTITIES.register("world_entry_block",
            () -> new BlockEntityType<>(WorldEntryBlockEntity::new, Set.of(WORLD_ENTRY_BLOCK.get())));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FinishZoneBlockEntity>>
            FINISH_ZONE_BLOCK_ENTITY = BLOCK_ENTITIES.register("finish_zone_block",
            () -> new BlockEntityType<>(FinishZoneBlockEntity::new, Set.of(FINISH_ZONE_BLOCK.get())));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CheckpointZoneBlockEntity>>
            CHECKPOINT_ZONE_BLOCK_ENTITY = BLOCK_ENTITIES.register("checkpoint_zone_block",
            () -> new BlockEntityType<>(CheckpointZoneBlockEntity::new, Set.of(CHECKPOINT_ZONE_BLOCK.get())));

    private BlockEffectParkourRunContent() {
    }

    /**
     * Must be called with the mod bus while the mod is being constructed. Until it runs, none of
     * the holders above resolve, including the block items that the creative tab methods read.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
    }
}
