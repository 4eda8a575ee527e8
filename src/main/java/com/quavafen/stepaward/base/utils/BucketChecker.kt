/*
 * Tests whether the given bucket number lies in the segment that RandomRange.of returns for the
 * bounds 1 and 100.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import unnamed.RandomRange

object BucketChecker {

    fun isInBucket(bucket: Int): Boolean {
        val segment = RandomRange.of(1, 100)
        return segment.contains(bucket).also {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
}
