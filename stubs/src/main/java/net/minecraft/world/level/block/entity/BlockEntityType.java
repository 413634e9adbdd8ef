// Part of the stand-in host: a plain stand-in for the game/loader class of this name.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of block entity: how to make one and which blocks carry it. */
public class BlockEntityType<T extends BlockEntity> {
    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = new LinkedHashSet<>(validBlocks);
    }

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
        this(factory, new LinkedHashSet<>(Arrays.asList(validBlocks)));
    }

    public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }
    public T m_155264_(BlockPos pos, BlockState state) { return create(pos, state); }

    public boolean isValid(BlockState state) { return validBlocks.contains(state.getBlock()); }
    public boolean m_155262_(BlockState state) { return isValid(state); }

    public Set<Block> getValidBlocks() { return validBlocks; }

    public static ResourceLocation getKey(BlockEntityType<?> type) { return BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type); }
    public static ResourceLocation m_58954_(BlockEntityType<?> type) { return getKey(type); }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(this);
        return "BlockEntityType{" + id + "}";
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory, new LinkedHashSet<>(Arrays.asList(blocks)));
        }
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) { return of(factory, blocks); }

        /**
         * The data-fixer argument is ignored and not kept on the type, whereas the game stores it
         * on the built BlockEntityType.
         */
        public BlockEntityType<T> build(Object dataFixerType) { return new BlockEntityType<>(factory, validBlocks); }
        public BlockEntityType<T> m_58966_(Object dataFixerType) { return build(dataFixerType); }
    }
}
