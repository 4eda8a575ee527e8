/*
 * A single-method test on a value, usable as a lambda for filtering.
 */
package unnamed;

public interface Predicate<T> {
    /**
     * 测试给定值，满足条件时返回true
     */
    boolean test(T t);
}
