/*
 * Waxed planks block with wood sounds, hardness 2.0 and blast resistance 3.0, whose WOOD state
 * property records the wood type and defaults to oak; it adds no behaviour beyond that state.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class WaxedPlanksBlock extends Block {
    public static final EnumProperty<WoodCrateWood> WOOD = EnumProperty.create("wood", WoodCrateWood.class);

    public WaxedPlanksBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(2.0f, 3.0f)
                .sound(SoundType.WOOD));
    }

    public WaxedPlanksBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(WOOD, WoodCrateWood.OAK));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // WOOD is the only property, so there is one state for each WoodCrateWood value.
        builder.add(WOOD);
    }
}
