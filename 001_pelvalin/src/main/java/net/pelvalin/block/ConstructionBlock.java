/*
 * Plain building block with stone sounds, hardness 1.5 and blast resistance 6.0; the properties
 * constructor lets a caller replace these defaults.
 */
package net.pelvalin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ConstructionBlock extends Block {
    public ConstructionBlock() {
        this(BlockBehaviour.Properties.of()
                .strength(1.5f, 6.0f)
                .sound(SoundType.STONE));
    }

    public ConstructionBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
