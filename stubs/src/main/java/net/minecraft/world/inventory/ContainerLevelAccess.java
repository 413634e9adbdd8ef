// Part of the stand-in host: stands for the game's "level + position of an open menu" accessor.
package net.minecraft.world.inventory;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    ContainerLevelAccess NULL = new ContainerLevelAccess() {
        @Override
        public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> function) {
            return Optional.empty();
        }
    };
    ContainerLevelAccess f_39287_ = NULL;

    static ContainerLevelAccess create(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            @Override
            public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> function) {
                // A null result gives an empty Optional here, so the two-argument evaluate returns
                // its fallback; the game uses Optional.of, which throws on null.
                return Optional.ofNullable(function.apply(level, pos));
            }
        };
    }

    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
        return create(level, pos);
    }

    <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> function);

    default <T> Optional<T> m_39298_(BiFunction<Level, BlockPos, T> function) {
        return evaluate(function);
    }

    default <T> T evaluate(BiFunction<Level, BlockPos, T> function, T fallback) {
        return evaluate(function).orElse(fallback);
    }

    default <T> T m_39299_(BiFunction<Level, BlockPos, T> function, T fallback) {
        return evaluate(function, fallback);
    }

    default void execute(BiConsumer<Level, BlockPos> action) {
        evaluate((level, pos) -> {
            action.accept(level, pos);
            return Optional.empty();
        });
    }

    default void m_39292_(BiConsumer<Level, BlockPos> action) {
        execute(action);
    }
}
