// Stand-in for DataFixerUpper's DataResult: a value, or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;

public final class DataResult<R> {
    private final R result;
    private final String error;

    private DataResult(R result, String error) {
        this.result = result;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null);
    }

    public static <R> DataResult<R> error(String message) {
        return new DataResult<>(null, message);
    }

    public Optional<R> result() {
        return Optional.ofNullable(result);
    }

    /** The value, if any; an error is handed to onError. */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (error != null)
            onError.accept(error);
        return result();
    }
}
