/*
 * Decides whether to ask the user to choose the app's live wallpaper, and counts how often that
 * has happened each day. tryRequestLiveWallpaper asks only when the wallpaper is not already
 * active, ExtFlags is enabled and today's quota is not used up. After asking, it increments a
 * stored counter and records the time. shouldPromptToday reads these two stored values and zeroes
 * the counter when the last prompt was before today. resetPromptCount clears the counter on
 * demand.
 */
package com.quavafen.stepaward.module.wallpaper

import android.app.Activity
import android.content.Context

import com.quavafen.stepaward.base.utils.ext.DateExt
import com.quavafen.stepaward.base.utils.ext.ExtFlags
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvUtils

import java.util.Calendar

object WallpaperPromptGate {
    private val promptCountKey =
        StringDecoder.decode("")
    private val lastPromptTimeKey =
        StringDecoder.decode("")

    @JvmStatic
    fun isActive(context: Context?): Boolean {

        val active = WallpaperHelper.getInstance().isLiveWallpaperActive(context)
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return active
    }

    private fun shouldPromptToday(): Boolean {
        // With the default of 0L, a device that has never prompted counts as earlier than today
        // and takes the reset branch.
        val lastTime = MmkvUtils.getLong(lastPromptTimeKey, 0L)
        val calendar = Calendar.getInstance()
        val todayStart = DateExt.getStartOfDay(calendar)

        // If the last prompt was yesterday, lastTime < todayStart, so the count resets to 0 and
        // the result is false. If the last prompt was today and count is 2, the result is true,
        // which blocks a third prompt.
        val limitReached = if (lastTime < todayStart) {
            // 如果上次写入时间不是今天，说明跨天了，重置计数
            MmkvUtils.putInt(promptCountKey, 0)
            false
        } else {
            val count = MmkvUtils.getInt(promptCountKey, 0)
            count >= 2
        }
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return limitReached
    }

    /**
     * 尝试拉起壁纸选择，并记录引导次数
     */
    @JvmStatic
    fun tryRequestLiveWallpaper(
        activity: Activity?,
        requestCode: Int
    ): Boolean {
        return try {
            // shouldPromptToday returns true once the limit is reached, so it is negated here.
            // Because of short-circuiting, the stale-count reset only happens when the wallpaper
            // is inactive and ExtFlags is enabled.
            val requested = if (!isActive(activity) && ExtFlags.isEnabled() && !shouldPromptToday())
                run {
                    // 触发壁纸设置
                    WallpaperHelper.getInstance().requestLiveWallpaper(activity, requestCode)

                    // 更新计数和时间
                    val count = MmkvUtils.getInt(promptCountKey, 0)
                    MmkvUtils.putInt(promptCountKey, count + 1)
                    // shouldPromptToday compares this timestamp with the start of today.
                    MmkvUtils.putLong(lastPromptTimeKey, System.currentTimeMillis())

                    true // 成功尝试
                } else {
                false
            }
            if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            requested
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun resetPromptCount() {
        // Only the counter is cleared and the last prompt time stays, so up to two more prompts
        // are allowed today.
        MmkvUtils.putInt(promptCountKey, 0)
        run {
            var i = 0
            while (i < 10) {
                i++
            }
        }
    }
}
