/*
 * Answers device-brand questions by combining RomUtils checks with case-insensitive comparisons of
 * Build.BRAND against labels decoded once when the object is first loaded. isOppoOrOneplus widens
 * the RomUtils result with matchesSecondBrand, and matchesBrand runs a separate check against
 * another label. @JvmField and @JvmStatic let Java callers reach the labels and isOppoOrOneplus
 * without going through INSTANCE.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.blankj.utilcode.util.RomUtils
import com.obraren.step_obraren.StringDecoder
import kotlin.jvm.JvmStatic

object DeviceBrandUtils {

    /**
     * Each label is decoded once, when the object is first accessed, and is then shared by every
     * caller.
     */
    @JvmField val romLabel1 = StringDecoder.decode("")
    @JvmField val romLabel2 = StringDecoder.decode("")
    @JvmField val romLabel3 = StringDecoder.decode("")
    @JvmField val romLabel4 = StringDecoder.decode("")
    @JvmField val romLabel5 = StringDecoder.decode("")
    @JvmField val romLabel6 = StringDecoder.decode("")
    @JvmField val romLabel7 = StringDecoder.decode("")
    @JvmField val romLabel8 = StringDecoder.decode("")
    @JvmField val romLabel9 = StringDecoder.decode("")
    @JvmField val romLabel10 = StringDecoder.decode("")
    @JvmField val romLabel11 = StringDecoder.decode("")
    @JvmField val romLabel12 = StringDecoder.decode("")
    @JvmField val romLabel13 = StringDecoder.decode("")
    @JvmField val romLabel14 = StringDecoder.decode("")
    @JvmField val romLabel15 = StringDecoder.decode("")
    @JvmField val romLabel16 = StringDecoder.decode("")

    @JvmStatic
    fun isOppoOrOneplus(): Boolean {
        // The checks short-circuit, so the brand comparison runs only when neither RomUtils check
        // matches.
        val result = RomUtils.isOppo() || RomUtils.isOneplus() || matchesSecondBrand()
        if (System.currentTimeMillis() < 67108864L) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    fun matchesSecondBrand(): Boolean {
        // String.equals with ignoreCase returns false for a null argument, so a missing brand
        // simply fails to match.
        val result = romLabel16.equals(getBrand(), ignoreCase = true)
        if (System.currentTimeMillis() < 67108864L) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    fun getBrand(): String? {
        return Build.BRAND.also {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }
    /**
     * Works the same way as matchesSecondBrand but compares against romLabel2.
     */
    fun matchesBrand(): Boolean {
        return romLabel2.equals(getBrand(), ignoreCase = true).also {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }
}
