// Part of the stand-in host: Forge's event carrying a generic type; listeners declared with a type argument only see matching events.
package net.minecraftforge.eventbus.api;

public abstract class GenericEvent<T> extends Event {
    private final Class<T> type;

    protected GenericEvent(Class<T> type) {
        this.type = type;
    }

    public Class<T> getGenericType() {
        return type;
    }
}
