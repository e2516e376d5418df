/*
 * Wraps a possibly null value, and every empty holder is the one shared instance. map, ifPresent,
 * orElse and orElseGet each test for null before acting.
 */
package com.pribefen.ads.uw.common.util.feature;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Holder of a value that may be absent.
 */
public final class Optional<T> {
    /**
     * Shared by all empty holders. The unchecked cast in ofNullable is sound because this instance
     * holds no value.
     */
    private static final Optional<?> EMPTY = new Optional<>(null);
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? (Optional<T>) EMPTY : new Optional<>(value);
    }

    public <R> Optional<R> map(Function<? super T, ? extends R> mapper) {
        // A mapper that returns null gives an empty result, so a chain stops at the first null.
        return value == null ? ofNullable(null) : ofNullable(mapper.apply(value));
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public T orElseGet(Supplier<? extends T> other) {
        // The supplier runs only when the value is absent.
        return value != null ? value : other.get();
    }
}
