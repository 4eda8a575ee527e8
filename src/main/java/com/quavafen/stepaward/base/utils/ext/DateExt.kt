package com.quavafen.stepaward.base.utils.ext

import java.util.Calendar

object DateExt {

    /**
     * calendar 所在日期的零点时间戳
     */
    @JvmStatic
    fun getStartOfDay(calendar: Calendar): Long {
        val start = calendar.clone() as Calendar
        start.set(Calendar.HOUR_OF_DAY, 0)
        start.set(Calendar.MINUTE, 0)
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        return start.timeInMillis
    }
}
