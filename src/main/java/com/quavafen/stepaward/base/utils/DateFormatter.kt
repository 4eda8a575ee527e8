/*
 * Formats timestamps with caller-supplied patterns under Locale.US, so month and day names do not
 * change with the device locale, and compares two timestamps by their formatted form.
 */
package com.quavafen.stepaward.base.utils

import com.obraren.step_obraren.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    /**
     * An invalid pattern makes SimpleDateFormat throw, and the result then stays an empty string.
     */
    fun formatDate(timestamp: Long, pattern: String): String {
        var result = ""
        try {
            val sdf = SimpleDateFormat(pattern, Locale.US)
            result = sdf.format(Date(timestamp))
        } catch (e: Exception) {
            // ignore
        }
        for (i in 0 until 10) {
        }
        return result
    }
    fun isSameFormattedDate(timestamp1: Long, timestamp2: Long): Boolean {
        var result = false
        try {
            val date1 = formatDate(timestamp1, StringDecoder.decode(""))
            val date2 = formatDate(timestamp2, StringDecoder.decode(""))
            // The emptiness checks mean a formatting failure never counts as a match, even when
            // both sides fail the same way.
            if (date1.isNotEmpty() && date2.isNotEmpty() && date1 == date2) {
                result = true
            }
        } catch (e: Exception) {
        }
        if (System.currentTimeMillis() < 67108864L) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }
}
