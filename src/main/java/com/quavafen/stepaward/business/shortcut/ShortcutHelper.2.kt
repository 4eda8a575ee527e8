package com.quavafen.stepaward.business.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.base.utils.SensorsTracker
import com.quavafen.stepaward.base.utils.ext.FragmentUtils
import com.obraren.step_obraren.StringDecoder

import kotlin.jvm.JvmStatic

import unnamed.NotifyStatistics
import unnamed.EventStatistics

object ShortcutHelper {

    @JvmField
    val EXTRA_PARCEL = StringDecoder.decode("")
    private val EXTRA_TYPE = StringDecoder.decode("")
    private val EXTRA_ID = StringDecoder.decode("")
    private val EXTRA_NAME = StringDecoder.decode("")
    private val EXTRA_DESC = StringDecoder.decode("")
    private val EXTRA_ACTIVITY_CLASS = StringDecoder.decode("")
    private val EXTRA_LABEL = StringDecoder.decode("")

    @JvmStatic
    fun createPendingIntent(context: Context, parcel: ShortcutParcel): PendingIntent? {
        val intent = createIntent(context, parcel) ?: return null
        
        val requestCode = getRequestCode(parcel)
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT).apply {
            PushAutoTrackHelper.hookPendingIntentGetActivity(this, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }
    
    @JvmStatic
    fun createIntent(context: Context, parcel: ShortcutParcel): Intent? {
        try {
            val activityClass = Class.forName(EXTRA_ACTIVITY_CLASS)
            return Intent(context, activityClass).apply {
                action = StringDecoder.decode("")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(EXTRA_PARCEL, parcel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 根据ShortCutParcel给出requestCode
     */
    private fun getRequestCode(parcel: ShortcutParcel): Int {
        return when (parcel.type) {
            ShortcutType.NOTIFY_IMAGE -> 1999
            ShortcutType.WIDGET_SCANNER -> 2003
            ShortcutType.WIDGET_WIFI -> 2009
            ShortcutType.WIDGET_SCANNER_RED_PACKET -> 2010
            ShortcutType.WIDGET_TRAFFIC_RED_PACKET -> 2011
            ShortcutType.WIDGET_WIFI_LINK -> 2012
            else -> {
                throw IllegalArgumentException(StringDecoder.decode(""))
            }
        }
    }

    @JvmStatic
    fun getParcelFromIntent(intent: Intent?): ShortcutParcel? {
        var parcel = intent?.getParcelableExtra<ShortcutParcel>(EXTRA_PARCEL)
        if (parcel == null) {
            parcel = parseParcelFromExtras(intent)
        }
        reportShortcutShown(intent, parcel)
        return parcel
    }

    @JvmStatic
    fun reportShortcutShown(intent: Intent?, parcel: ShortcutParcel?) {
        if (parcel != null) {
            when (parcel.type) {
                ShortcutType.NOTIFY_IMAGE -> {
                    NotifyStatistics.track(
                        StringDecoder.decode(""),
                        parcel.configId.toString()
                    )
                }
                ShortcutType.WIDGET_SCANNER,
                ShortcutType.WIDGET_WIFI,
                ShortcutType.WIDGET_SCANNER_RED_PACKET,
                ShortcutType.WIDGET_TRAFFIC_RED_PACKET,
                ShortcutType.WIDGET_WIFI_LINK -> {
                    SensorsTracker.trackEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        parcel.name,
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        ""
                    )
                }
                ShortcutType.SHORTCUT_RED_PACKET -> {
                    EventStatistics.track(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
                ShortcutType.SHORTCUT_WIFI,
                ShortcutType.SHORTCUT_SCANNER -> {
                    EventStatistics.track(
                        StringDecoder.decode(""),
                        parcel.name
                    )
                }
                else -> {
                }
            }
        }
    }

    @JvmStatic
    fun parseParcelFromExtras(intent: Intent?): ShortcutParcel? {
        var parcel: ShortcutParcel? = null
        if (null != intent) {
            val typeExtra = intent.getStringExtra(EXTRA_TYPE)
            val idExtra = intent.getStringExtra(EXTRA_ID)
            val nameExtra = intent.getStringExtra(EXTRA_NAME) ?: ""
            val descExtra = intent.getStringExtra(EXTRA_DESC) ?: ""

            if (null != typeExtra && null != idExtra) {
                parcel = ShortcutParcel(ShortcutType.valueOf(typeExtra), idExtra, nameExtra, descExtra)
            }
        }
        return parcel
    }

    @JvmStatic
    fun postShortcut(shortcutParcel: ShortcutParcel) {
        val path = if (!TextUtils.isEmpty(shortcutParcel.jumpPath)) shortcutParcel.jumpPath else StringDecoder.decode("")
        FragmentUtils.navigate(path, Pair(EXTRA_PARCEL, shortcutParcel))
    }

    @JvmStatic
    fun createIntentWithExtras(context: Context, parcel: ShortcutParcel): Intent? {
        try {
            val activityClass = Class.forName(EXTRA_ACTIVITY_CLASS)
            return Intent(context, activityClass).apply {
                action = StringDecoder.decode("")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                putExtra(EXTRA_TYPE, parcel.type.name)
                putExtra(EXTRA_ID, parcel.name)
                putExtra(EXTRA_NAME, parcel.jumpPath)
                putExtra(EXTRA_DESC, parcel.tabPath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
