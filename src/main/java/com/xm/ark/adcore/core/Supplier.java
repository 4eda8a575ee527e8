/*
 * Declares a no-argument factory that returns a value of type T.
 */
package com.xm.ark.adcore.core;

public interface Supplier<T> {

    T get();
}
