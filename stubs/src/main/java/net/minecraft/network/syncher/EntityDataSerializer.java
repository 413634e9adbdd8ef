// Part of the stand-in host: stands for how a synced entity value is copied (values here are immutable, so as is).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    default T copy(T value) {
        return value;
    }
}
