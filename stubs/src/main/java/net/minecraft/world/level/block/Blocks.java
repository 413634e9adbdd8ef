// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

/** The vanilla blocks the stand-in world and the project use, registered under minecraft ids. */
public class Blocks {
    public static final Block AIR = register("air", new AirBlock(Properties.of().air().noCollission().replaceable().noLootTable()));
    public static final Block STONE = register("stone", new Block(Properties.of().mapColor(MapColor.STONE).strength(1.5F, 6.0F).requiresCorrectToolForDrops()));
    /**
     * Grass, sand, gravel, logs, leaves and the small plants are plain Block instances, so unlike
     * the game's classes they have no extra state properties, sand and gravel do not fall, and
     * plants survive anywhere because canSurvive is always true.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().strength(0.6F).sound(SoundType.GRASS).randomTicks()));
    public static final Block DIRT = register("dirt", new Block(Properties.of().strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block COARSE_DIRT = register("coarse_dirt", new Block(Properties.of().strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.of().strength(-1.0F, 3600000.0F).noLootTable()));
    public static final Block SAND = register("sand", new Block(Properties.of().strength(0.5F).sound(SoundType.SAND)));
    public static final Block RED_SAND = register("red_sand", new Block(Properties.of().strength(0.5F).sound(SoundType.SAND)));
    public static final Block GRAVEL = register("gravel", new Block(Properties.of().strength(0.6F).sound(SoundType.GRAVEL)));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.of().strength(2.0F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(Properties.of().strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().ignitedByLava()));
    public static final Block GLASS = register("glass", new Block(Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion()));
    public static final Block SNOW_BLOCK = register("snow_block", new Block(Properties.of().strength(0.2F).sound(SoundType.SNOW)));
    public static final Block PACKED_ICE = register("packed_ice", new Block(Properties.of().strength(0.5F).sound(SoundType.GLASS)));
    public static final Block SHORT_GRASS = register("short_grass", new Block(Properties.of().noCollission().instabreak().sound(SoundType.GRASS).replaceable()));
    public static final Block DANDELION = register("dandelion", new Block(Properties.of().noCollission().instabreak().sound(SoundType.GRASS)));
    public static final Block RED_MUSHROOM = register("red_mushroom", new Block(Properties.of().noCollission().instabreak().sound(SoundType.GRASS)));
    public static final Block SHROOMLIGHT = register("shroomlight", new Block(Properties.of().strength(1.0F).lightLevel(s -> 15)));
    /** In the minecraft:wool item tag (a brewing ingredient of the mod). */
    public static final Block WHITE_WOOL = register("white_wool", new Block(Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    /** In the minecraft:saplings item tag (a brewing ingredient of the mod). */
    public static final Block OAK_SAPLING = register("oak_sapling", new Block(Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS)));
    /** The block the mod's block_effect:magnetic tag names (the magnet pulls it). */
    public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.of().strength(5.0F, 6.0F).sound(SoundType.METAL).requiresCorrectToolForDrops()));
    public static final Block BARRIER = register("barrier", new Block(Properties.of().strength(-1.0F, 3600000.8F).noLootTable().noOcclusion()));
    /**
     * Water is a plain Block that only reports a water fluid state, while the game's water is a
     * liquid block with a level property that flows.
     */
    public static final Block WATER = register("water", new Block(Properties.of().noCollission().strength(100.0F).replaceable().noLootTable()) {
        @Override
        public FluidState m_5888_(BlockState state) { return Fluids.WATER.defaultFluidState(); }
    });

    // Forge 1.20.1 SRG names of the same blocks.
    public static final Block f_50016_ = AIR;
    public static final Block f_50069_ = STONE;
    public static final Block f_50440_ = GRASS_BLOCK;
    public static final Block f_50493_ = DIRT;
    public static final Block f_50546_ = COARSE_DIRT;
    public static final Block f_50752_ = BEDROCK;
    public static final Block f_49992_ = SAND;
    public static final Block f_49993_ = RED_SAND;
    public static final Block f_49994_ = GRAVEL;
    public static final Block f_49999_ = OAK_LOG;
    public static final Block f_50705_ = OAK_PLANKS;
    public static final Block f_50050_ = OAK_LEAVES;
    public static final Block f_50058_ = GLASS;
    public static final Block f_50127_ = SNOW_BLOCK;
    public static final Block f_50354_ = PACKED_ICE;
    public static final Block f_50034_ = SHORT_GRASS;
    public static final Block f_50111_ = DANDELION;
    public static final Block f_50073_ = RED_MUSHROOM;
    public static final Block f_50701_ = SHROOMLIGHT;
    public static final Block f_50375_ = BARRIER;
    public static final Block f_49990_ = WATER;

    private static Block register(String id, Block block) {
        // Block items are registered here, whereas the game registers them in Items; air and water
        // get no item, though the game gives air its own air item.
        Registry.register(BuiltInRegistries.BLOCK, new ResourceLocation("minecraft", id), block);
        // each vanilla block but air, water and the barrier (an Items entry) has its block item under the same id
        if (!id.equals("air") && !id.equals("water") && !id.equals("barrier"))
            Registry.register(BuiltInRegistries.ITEM, new ResourceLocation("minecraft", id), new net.minecraft.world.item.BlockItem(block, new net.minecraft.world.item.Item.Properties()));
        return block;
    }

    /** Makes sure the vanilla blocks exist (class initialisation). */
    public static void bootstrap() {}
}
