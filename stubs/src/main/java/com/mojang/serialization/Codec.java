// Part of the stand-in host: stands for DataFixerUpper's Codec (not served); here a codec turns a value into an NBT tag and back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.LongStream;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;

public interface Codec<A> {
    /** The value as a tag. */
    Tag encodeTag(A value);

    /** The value read back from a tag, or null when the tag does not fit. */
    A decodeTag(Tag tag);

    static <A> Codec<A> of(Function<? super A, ? extends Tag> encoder, Function<? super Tag, ? extends A> decoder) {
        return new Codec<>() {
            @Override
            public Tag encodeTag(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decodeTag(Tag tag) {
                return tag == null ? null : decoder.apply(tag);
            }
        };
    }

    /** A codec that stores nothing and always decodes to the supplied value. */
    static <A> Codec<A> unit(Supplier<A> value) {
        return of(a -> new net.minecraft.nbt.CompoundTag(), t -> value.get());
    }

    static <A> Codec<A> unit(A value) {
        return unit(() -> value);
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return of(list -> {
            ListTag out = new ListTag();
            for (A a : list) out.add(self.encodeTag(a));
            return out;
        }, tag -> {
            if (!(tag instanceof ListTag l)) return null;
            List<A> out = new ArrayList<>();
            for (Tag t : l) {
                A a = self.decodeTag(t);
                if (a != null) out.add(a);
            }
            return out;
        });
    }

    Codec<Double> DOUBLE = of(DoubleTag::valueOf, t -> t instanceof NumericTag n ? n.doubleValue() : null);

    Codec<LongStream> LONG_STREAM = of(s -> new LongArrayTag(s.toArray()),
            t -> t instanceof LongArrayTag a ? LongStream.of(a.getAsArray()) : t instanceof ListTag l
                    ? l.stream().mapToLong(e -> e instanceof NumericTag n ? n.longValue() : 0L) : null);
}
