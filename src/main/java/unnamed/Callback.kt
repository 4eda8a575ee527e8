package unnamed

/**
 * 带一个参数的回调，即 (P) -> R
 */
interface Callback<in P, out R> : (P) -> R
