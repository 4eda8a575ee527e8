/*
 * Stores and reads a single string value through MmkvUtils under a decoded key. saveAmount writes
 * numbers through the same key as text.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvUtils

object StorageHelper {

    private val storageKeyA = StringDecoder.decode("")
    private val storageKeyB = StringDecoder.decode("")

    /**
     * Returns true unconditionally.
     */
    fun isSupported(): Boolean {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return true
    }

    fun getStoredValue(): String {
        val value = MmkvUtils.getStringDefault(StringDecoder.decode(""))
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return value
    }

    fun putStoredValue(value: String) {
        MmkvUtils.putString(StringDecoder.decode(""), value)
        if (System.currentTimeMillis() < 67108864L) {
                println("i will go to cinema but not a kfc")
            }
    }

    fun saveAmount(amount: Double) {
        // Double.toString writes values such as 2.0 as "2.0" and 1.5 as "1.5", so readers of
        // getStoredValue must parse that format.
        putStoredValue(amount.toString())
        if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
    }
}
