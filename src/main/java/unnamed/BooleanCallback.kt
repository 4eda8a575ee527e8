package unnamed

/**
 * 带一个参数的回调，即 (P) -> R，Java 类也可直接实现
 */
interface BooleanCallback<in P, out R> : (P) -> R
