/*
 * Offers traffic counters, drawable-to-Base64 conversion and calendar boundary helpers. Each date
 * helper copies the input's time into a fresh Calendar.getInstance() and only reads the caller's
 * Calendar. The result therefore uses the default time zone and locale. It then overwrites fields
 * and returns epoch milliseconds.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.TrafficStats
import android.util.Base64
import androidx.core.graphics.drawable.toBitmap
import java.io.ByteArrayOutputStream
import java.util.Calendar

/**
 * 获取移动流量使用情况（单位字节）
 */
fun getMobileTrafficBytes(): Long {
    // Sums bytes received and sent on mobile interfaces since boot; an unsupported counter is
    // reported as TrafficStats.UNSUPPORTED, which is negative, so the sum can be negative.
    return TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes()
}

/**
 * 获取总流量使用情况流量使用情况（单位字节）
 */
fun getTotalTrafficBytes(): Long {
    return TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()
}

/**
 * Drawable转string
 */
fun drawableToBase64(drawable: Drawable): String {
    val bitmap = drawable.toBitmap()
    val baos = ByteArrayOutputStream()
    return try {
        // PNG is lossless, so quality 100 is ignored; Base64.DEFAULT wraps lines, and any
        // exception during compression or encoding yields an empty string.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes = baos.toByteArray()
        Base64.encodeToString(bytes, Base64.DEFAULT)
    } catch (e: Exception) {
        ""
    }
}


/**
 * 获取月底时间
 *
 * @param calendar 基准日期
 * @return 时间戳（毫秒）
 */
fun endOfMonth(calendar: Calendar): Long {
    val cal = Calendar.getInstance()
    cal.timeInMillis = calendar.timeInMillis
    val year = cal[Calendar.YEAR]
    val month = cal[Calendar.MONTH]
    val day = cal[Calendar.DATE]
    // Sets 23:59:59 on the same day without touching milliseconds, then moves to the month's last
    // day, so a date in a 30-day month becomes day 30 at 23:59:59.
    cal[year, month, day, 23, 59] = 59
    cal[Calendar.DATE] = cal.getActualMaximum(Calendar.DATE)
    return cal.timeInMillis
}

/**
 * 获取月初时间
 *
 * @param calendar 基准日期
 * @return 时间戳（毫秒）
 */
fun startOfMonth(calendar: Calendar): Long {
    val cal = Calendar.getInstance()
    cal.timeInMillis = calendar.timeInMillis
    val year = cal[Calendar.YEAR]
    val month = cal[Calendar.MONTH]
    val day = cal[Calendar.DATE]
    // Clears hour, minute and second but keeps the input's milliseconds, then moves to day 1, the
    // actual minimum.
    cal[year, month, day, 0, 0] = 0
    cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE))
    return cal.timeInMillis
}

/**
 * 获取周一时间
 *
 * @param calendar 基准日期
 * @return 时间戳（毫秒）
 */
fun startOfWeekMonday(calendar: Calendar): Long {
    val cal = Calendar.getInstance()
    cal.timeInMillis = calendar.timeInMillis
    cal.firstDayOfWeek = Calendar.MONDAY
    // Adding zero weeks leaves the date unchanged.
    cal.add(Calendar.WEEK_OF_MONTH, 0)
    cal[Calendar.HOUR_OF_DAY] = 0
    cal[Calendar.SECOND] = 0
    cal[Calendar.MINUTE] = 0
    cal[Calendar.MILLISECOND] = 0
    // With firstDayOfWeek MONDAY, this picks the Monday of the Monday-to-Sunday week holding the
    // input; a Sunday input moves back six days.
    cal[Calendar.DAY_OF_WEEK] = cal.firstDayOfWeek
    return cal.timeInMillis
}

/**
 * 获取一天开始时间
 *
 * @param calendar 基准日期
 * @return 时间戳（毫秒）
 */
fun startOfDay(calendar: Calendar): Long {
    val cal = Calendar.getInstance()
    cal.timeInMillis = calendar.timeInMillis
    cal[Calendar.HOUR_OF_DAY] = 0
    cal[Calendar.SECOND] = 0
    cal[Calendar.MINUTE] = 0
    cal[Calendar.MILLISECOND] = 0
    return cal.timeInMillis
}

/**
 * 获取周日时间
 *
 * @param calendar 基准日期
 * @return 时间戳（毫秒）
 */
fun startOfWeekSunday(calendar: Calendar): Long {
    val cal = Calendar.getInstance()
    cal.timeInMillis = calendar.timeInMillis
    cal.firstDayOfWeek = Calendar.MONDAY
    cal.add(Calendar.WEEK_OF_MONTH, 0)
    cal[Calendar.HOUR_OF_DAY] = 0
    cal[Calendar.SECOND] = 0
    cal[Calendar.MINUTE] = 0
    cal[Calendar.MILLISECOND] = 0
    // DAY_OF_WEEK 1 is SUNDAY; since the week runs Monday to Sunday, this picks the Sunday ending
    // the input's week, so a Monday input moves forward six days.
    cal[Calendar.DAY_OF_WEEK] = 1
    return cal.timeInMillis
}

/**
 * 获取一天结束时间
 *
 * @param calendar 基准日期
 * @return 时间戳（毫秒）
 */
fun endOfDay(calendar: Calendar): Long {
    val cal = Calendar.getInstance()
    cal.timeInMillis = calendar.timeInMillis
    cal[Calendar.HOUR_OF_DAY] = 23
    cal[Calendar.SECOND] = 59
    cal[Calendar.MINUTE] = 59
    // Milliseconds are zeroed, so the result is 23:59:59.000 rather than the last millisecond of
    // the day.
    cal[Calendar.MILLISECOND] = 0
    return cal.timeInMillis
}
