// Stand-in for Forge's LazyOptional: a capability instance made on first use, or none.
package net.minecraftforge.common.util;

import java.util.Optional;

import javax.annotation.Nullable;

import com.google.common.base.Suppliers;


public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    @Nullable
    private final java.util.function.Supplier<T> supplier;

    private LazyOptional(@Nullable NonNullSupplier<T> supplier) {
        this.supplier = supplier == null ? null : Suppliers.memoize(supplier::get);
    }

    public static <T> LazyOptional<T> of(@Nullable NonNullSupplier<T> supplier) {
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

    public boolean isPresent() {
        return supplier != null;
    }

    public Optional<T> resolve() {
        return supplier == null ? Optional.empty() : Optional.of(supplier.get());
    }

    public T orElse(T other) {
        return resolve().orElse(other);
    }
}
