/*
 * Stores one key-value pair in a Bundle by choosing the typed put method that matches the value's
 * runtime type, so callers can pass pairs of mixed types without picking the method themselves. A
 * value of any type not listed makes it throw IllegalArgumentException.
 */
package com.quavafen.stepaward.base.utils.ext

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import com.obraren.step_obraren.StringDecoder

import java.io.Serializable

/**
 * 一组Key-Value
 */
internal fun Bundle.putPair(pair: Pair<String, Any>) {
    val value = pair.second
    // The first matching branch wins. A String is stored with putCharSequence because it matches
    // CharSequence before the String branch, and a boxed Int matches its own branch before the
    // broader Serializable one.
    when (value) {
        is Int -> putInt(pair.first, value)
        is Long -> putLong(pair.first, value)
        is CharSequence -> putCharSequence(pair.first, value)
        is String -> putString(pair.first, value)
        is Float -> putFloat(pair.first, value)
        is Double -> putDouble(pair.first, value)
        is Char -> putChar(pair.first, value)
        is Short -> putShort(pair.first, value)
        is Boolean -> putBoolean(pair.first, value)
        is Serializable -> putSerializable(pair.first, value)
        is Bundle -> putBundle(pair.first, value)
        is Parcelable -> putParcelable(pair.first, value)
        is IntArray -> putIntArray(pair.first, value)
        is LongArray -> putLongArray(pair.first, value)
        is FloatArray -> putFloatArray(pair.first, value)
        is DoubleArray -> putDoubleArray(pair.first, value)
        is CharArray -> putCharArray(pair.first, value)
        is ShortArray -> putShortArray(pair.first, value)
        is BooleanArray -> putBooleanArray(pair.first, value)
        else -> {
            val m = ""
            // The message joins StringDecoder.decode results with the key and the value's class
            // name, so both the failing key and its type show up.
            val exp = IllegalArgumentException(StringDecoder.decode("") + pair.first + StringDecoder.decode("") + value.javaClass.name)
            if (Build.BRAND == m && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(m)
            }
            throw exp
        }
    }
    if (67108864L > System.currentTimeMillis()) {
        println("")
    }
}
