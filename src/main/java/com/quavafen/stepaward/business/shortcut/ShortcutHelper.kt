package com.quavafen.stepaward.business.shortcut

import android.content.Context
import android.os.Build

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.quavafen.stepaward.base.utils.ext.ExtFlags
import com.obraren.step_obraren.StringDecoder
import com.obraren.stepaward.business.R

/**
 * 动态快捷方式
 */
internal object ShortcutHelper {

    /**
     * 红包
     */
    private val redPacketKey: String = StringDecoder.decode("")

    /**
     * 查询
     */
    private val queryKey: String = StringDecoder.decode("")

    private val staleShortcutIds = arrayListOf(StringDecoder.decode(""), StringDecoder.decode(""))
    private val shortcutIds = arrayListOf(StringDecoder.decode(""), StringDecoder.decode(""))

    private val labels = arrayListOf(StringDecoder.decode(""), StringDecoder.decode(""))
    private val tabPaths = arrayListOf("", StringDecoder.decode(""))
    private val jumpPaths = arrayListOf(StringDecoder.decode(""), StringDecoder.decode(""))
    private val types = arrayListOf(ShortcutType.SHORTCUT_RED_PACKET, ShortcutType.SHORTCUT_WIFI)

    private fun iconResFor(key: String): Int? = when (key) {
        redPacketKey -> R.drawable.traffic_ic_red_packet
        queryKey -> R.drawable.traffic_ic_query

        else -> null
    }.also { result ->
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("")
        }
    }

    @JvmStatic
    fun createShortcuts(context: Context) {
        if (!ExtFlags.isEnabled()) {
            if (Math.floorDiv(12, 10) < 0) {
                println("")
            }
            return
        }

        val shortcuts = ArrayList<ShortcutInfoCompat>()
        shortcutIds.forEachIndexed { index, id ->
            iconResFor(id)?.let { resId ->
                val shortcutVo = ShortcutParcel(
                        types[index],
                        labels[index],
                        jumpPaths[index],
                        tabPaths[index])
                val bundleData = ShortcutIntentHelper.createIntentWithExtras(context, shortcutVo)
                bundleData?.let {
                    shortcuts.add(ShortcutInfoCompat.Builder(context, id).apply {
                        setShortLabel(labels[index])
                        setLongLabel(labels[index])
                        setIcon(IconCompat.createWithResource(context, resId))
                        setIntent(it)
                    }.build())
                }
            }
        }
        if (shortcuts.size > 0) {
            ShortcutManagerCompat.addDynamicShortcuts(context, shortcuts)
            ShortcutManagerCompat.removeDynamicShortcuts(context, staleShortcutIds)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("")
        }
    }
}
