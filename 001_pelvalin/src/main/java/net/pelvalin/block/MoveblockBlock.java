/*
 * Plain metal-sounding block with destroy time 1.0 and explosion resistance 10.0; it has no
 * behaviour or block entity of its own.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Move block: a plain block; the moving platform is the move-block base.
 */
public class MoveblockBlock extends Block {
    public MoveblockBlock(BlockBehaviour.Properties properties) {
        // Sound and strength set here replace any values already on the passed properties.
        super(properties.sound(SoundType.METAL).strength(1.0F, 10.0F));
    }
}
