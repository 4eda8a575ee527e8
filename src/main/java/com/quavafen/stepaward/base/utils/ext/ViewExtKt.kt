/*
 * Makes a view visible by setting its visibility to View.VISIBLE.
 */
package com.quavafen.stepaward.base.utils.ext

import android.os.Build
import android.view.View

fun View.makeVisible() {
    visibility = View.VISIBLE
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}
