package unnamed;

import java.util.function.Consumer;

/**
 * 可能为空的值：非空时执行，或取默认值
 */
final class Maybe<T> {
    private final T value;

    private Maybe(T value) {
        this.value = value;
    }

    static <T> Maybe<T> of(T value) {
        return new Maybe<>(value);
    }

    void ifPresent(Consumer<T> action) {
        if (value != null) {
            action.accept(value);
        }
    }

    T orElse(T other) {
        return value != null ? value : other;
    }
}
