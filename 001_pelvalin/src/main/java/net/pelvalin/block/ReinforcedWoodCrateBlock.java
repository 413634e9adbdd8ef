/*
 * Sturdier crate block with wood sounds, hardness 3.5 and blast resistance 8.0, carrying a WOOD
 * property that defaults to oak. isReinforcedWoodCrate tests the block with instanceof, so
 * subclasses of this block also count.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class ReinforcedWoodCrateBlock extends Block {
    public static final EnumProperty<WoodCrateWood> WOOD = EnumProperty.create("wood", WoodCrateWood.class);

    public ReinforcedWoodCrateBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(3.5f, 8.0f)
                .sound(SoundType.WOOD));
    }

    public ReinforcedWoodCrateBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(WOOD, WoodCrateWood.OAK));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Only WOOD is registered, which the default state set in the constructor needs.
        builder.add(WOOD);
    }

    public static boolean isReinforcedWoodCrate(BlockState state) {
        return state.getBlock() instanceof ReinforcedWoodCrateBlock;
    }
}
