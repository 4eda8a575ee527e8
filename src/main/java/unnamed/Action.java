package unnamed;

/**
 * 无参回调，返回一个结果（Kotlin 中即 {@code () -> T}）
 */
public interface Action<T> {
    T invoke();
}
