// Part of the stand-in host: stands in for the game's falling block: falls and places its block on landing
// (or drops it as an item when the spot is taken and dropItem is set).
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingBlockEntity extends Entity {
    private BlockState blockState;
    public CompoundTag blockData;
    public int time;
    private boolean hurtEntities;
    /** Whether the block drops as an item when it cannot be placed where it lands. */
    public boolean dropItem = true;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        this(EntityType.FALLING_BLOCK, level);
        this.blockState = state;
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
    }

    /** Turns the block at pos into a falling entity: the block is replaced by air and the entity added. */
    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, state);
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        level.addFreshEntity(entity);
        return entity;
    }

    public static FallingBlockEntity fall(ServerLevel level, BlockPos pos, BlockState state) {
        return fall((Level) level, pos, state);
    }

    public BlockState getBlockState() { return blockState; }
    public void setHurtsEntities(float damagePerDistance, int maxDamage) { this.hurtEntities = true; }

    @Override
    protected double getDefaultGravity() { return 0.04; }

    @Override
    public void tick() {
        super.tick();
        time++;
        Vec3 m = getDeltaMovement().add(0, -getGravity(), 0);
        setDeltaMovement(m);
        move(MoverType.SELF, m);
        setDeltaMovement(getDeltaMovement().scale(0.98));
        if (level().isClientSide()) return;
        if (onGround()) {
            BlockPos pos = blockPosition();
            if (level().getBlockState(pos).isAir()) {
                level().setBlock(pos, blockState, 3);
                if (blockData != null && !blockData.isEmpty()) {
                    BlockEntity be = level().getBlockEntity(pos);
                    if (be != null) {
                        CompoundTag tag = blockData.copy();
                        tag.putInt("x", pos.getX());
                        tag.putInt("y", pos.getY());
                        tag.putInt("z", pos.getZ());
                        be.m_142466_(tag);
                        be.setChanged();
                    }
                }
            } else if (dropItem && blockState != null && blockState.getBlock().asItem() != null) {
                level().addFreshEntity(new net.minecraft.world.entity.item.ItemEntity(level(), getX(), getY(), getZ(),
                        new net.minecraft.world.item.ItemStack(blockState.getBlock().asItem())));
            }
            discard();
        } else if (time > 600) {
            discard();
        }
    }
}
