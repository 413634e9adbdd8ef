// Part of the stand-in host: Forge's lazily resolved, invalidatable optional value used by capabilities.
package net.minecraftforge.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private Supplier<? extends T> supplier;
    private T resolved;
    private boolean isValid = true;
    private final List<Consumer<LazyOptional<T>>> listeners = new ArrayList<>();

    private LazyOptional(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    private T value() {
        if (!isValid || supplier == null)
            return null;
        // Resolution here takes no lock, so two threads may both call the supplier. Forge's
        // version resolves under a lock. A null supplier result there gives IllegalStateException,
        // not the NullPointerException thrown here.
        if (resolved == null)
            resolved = Objects.requireNonNull(supplier.get(), "LazyOptional supplier returned null");
        return resolved;
    }

    public boolean isPresent() {
        return supplier != null && isValid;
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(value());
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T val = value();
        if (val != null)
            consumer.accept(val);
    }

    public <U> LazyOptional<U> lazyMap(Function<? super T, ? extends U> mapper) {
        return isPresent() ? LazyOptional.of(() -> mapper.apply(value())) : empty();
    }

    public T orElse(T other) {
        T val = value();
        return val != null ? val : other;
    }

    public T orElseGet(Supplier<? extends T> other) {
        T val = value();
        return val != null ? val : other.get();
    }

    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exceptionSupplier) throws X {
        T val = value();
        if (val != null)
            return val;
        throw exceptionSupplier.get();
    }

    /** Runs when this optional is invalidated. */
    public void addListener(Consumer<LazyOptional<T>> listener) {
        if (isPresent())
            listeners.add(listener);
        else
            listener.accept(this);
    }

    /** Marks the value as gone: holders see an empty optional from now on, and listeners are told. */
    public void invalidate() {
        if (isValid) {
            isValid = false;
            resolved = null;
            for (Consumer<LazyOptional<T>> l : new ArrayList<>(listeners))
                l.accept(this);
            listeners.clear();
        }
    }
}
