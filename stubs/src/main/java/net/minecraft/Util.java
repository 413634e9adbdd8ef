// Part of the stand-in host: stands for the game's small general helpers.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class Util {
    public static <T> T make(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }

    public static <T> T make(Supplier<T> factory) {
        return factory.get();
    }

    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }
}
