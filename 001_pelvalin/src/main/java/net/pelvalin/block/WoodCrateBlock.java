/*
 * Full-size wood crate block with a single WOOD property, defaulting to oak, that records which
 * wood it is made of; isWoodCrate lets other code recognise any crate state.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class WoodCrateBlock extends Block {
    public static final EnumProperty<WoodCrateWood> WOOD = EnumProperty.create("wood", WoodCrateWood.class);

    public WoodCrateBlock() {
        // Strength is 2.0 with wood sounds. Unlike the thinner wood pieces it has no noOcclusion,
        // so it occludes its neighbours like a full block.
        this(BlockBehaviour.Properties.of().strength(2.0F).sound(SoundType.WOOD));
    }

    public WoodCrateBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(WOOD, WoodCrateWood.OAK));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(WOOD);
    }

    public static boolean isWoodCrate(BlockState state) {
        // The check uses instanceof, so states of any subclass also count as crates.
        return state.getBlock() instanceof WoodCrateBlock;
    }
}
