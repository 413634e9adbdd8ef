/*
 * Light crate block with wood sounds and a strength of 1.2 for both hardness and blast resistance,
 * carrying a WOOD property that defaults to oak. isLightWoodCrate tests the block with instanceof,
 * so subclasses of this block also count.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class LightWoodCrateBlock extends Block {
    public static final EnumProperty<WoodCrateWood> WOOD = EnumProperty.create("wood", WoodCrateWood.class);

    public LightWoodCrateBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(1.2f)
                .sound(SoundType.WOOD));
    }

    public LightWoodCrateBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(WOOD, WoodCrateWood.OAK));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Only WOOD is registered, which the default state set in the constructor needs.
        builder.add(WOOD);
    }

    public static boolean isLightWoodCrate(BlockState state) {
        return state.getBlock() instanceof LightWoodCrateBlock;
    }
}
