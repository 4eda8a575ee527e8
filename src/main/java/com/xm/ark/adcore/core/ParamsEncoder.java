/*
 * Declares a one-method contract that turns a non-null map of string parameters into a single
 * encoded string.
 */
package com.xm.ark.adcore.core;

import androidx.annotation.NonNull;

import java.util.Map;

public interface ParamsEncoder {
    String encode(@NonNull Map<String,String> params);
}
