// Part of the stand-in host: stands for the game's stream codec (writes a value into a buffer and reads it back).
package net.minecraft.network.codec;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buffer) {
                return decoder.apply(buffer);
            }

            @Override
            public void encode(B buffer, V value) {
                encoder.accept(buffer, value);
            }
        };
    }

    static <B, V> StreamCodec<B, V> ofMember(BiConsumer<V, B> encoder, Function<B, V> decoder) {
        return of((b, v) -> encoder.accept(v, b), decoder);
    }

    /** Writes nothing; always reads the given instance. */
    static <B, V> StreamCodec<B, V> unit(V instance) {
        return of((b, v) -> {
            if (!instance.equals(v)) throw new IllegalStateException("Can't encode '" + v + "', expected '" + instance + "'");
        }, b -> instance);
    }
}
