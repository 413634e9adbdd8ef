// Part of the stand-in host: one adjustable client option holding a value.
package net.minecraft.client;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T initial) { this.value = initial; }

    public T get() { return value; }
    public void set(T value) { this.value = value; }
}
