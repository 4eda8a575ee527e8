/*
 * Publishes the app's dynamic launcher shortcuts and converts between ShortcutParcel objects and
 * launch intents. A parcel travels in an intent in one of two forms: a single Parcelable extra,
 * written by createIntent and used by createPendingIntent, or separate string extras, written by
 * createIntentWithExtras and used by createShortcuts. getParcelFromIntent reads back either form
 * and then reports the opening through reportShortcutShown, and postShortcut forwards a parcel to
 * navigation.
 */
package com.quavafen.stepaward.business.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.base.utils.SensorsTracker
import com.quavafen.stepaward.base.utils.ext.ExtFlags
import com.quavafen.stepaward.base.utils.ext.FragmentUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.stepaward.business.R

import kotlin.jvm.JvmStatic

import unnamed.EventTracker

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

    /**
     * These ids are removed from the dynamic shortcuts whenever createShortcuts publishes at least
     * one shortcut.
     */
    private val staleShortcutIds = arrayListOf(StringDecoder.decode(""), StringDecoder.decode(""))
    /**
     * shortcutIds, labels, tabPaths, jumpPaths and types are parallel lists read by the same index
     * in createShortcuts, so entry 0 of each describes one shortcut and entry 1 the other. They
     * must be extended together.
     */
    private val shortcutIds = arrayListOf(StringDecoder.decode(""), StringDecoder.decode(""))

    private val labels = arrayListOf(StringDecoder.decode(""), StringDecoder.decode(""))
    private val tabPaths = arrayListOf("", StringDecoder.decode(""))
    private val jumpPaths = arrayListOf(StringDecoder.decode(""), StringDecoder.decode(""))
    private val types = arrayListOf(ShortcutType.SHORTCUT_RED_PACKET, ShortcutType.SHORTCUT_WIFI)

    /**
     * Maps a shortcut id to its icon drawable. Only ids equal to redPacketKey or queryKey get one,
     * and any other id yields null, which makes createShortcuts skip that shortcut.
     */
    private fun iconResFor(key: String): Int? = when (key) {
        redPacketKey -> R.drawable.traffic_ic_red_packet
        queryKey -> R.drawable.traffic_ic_query

        else -> null
    }.also { result ->
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("")
        }
    }

    /**
     * Builds one dynamic shortcut for each id in shortcutIds that has an icon, then publishes
     * them. It does nothing when ExtFlags.isEnabled() returns false.
     */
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
                // The shortcut intent carries the parcel as string extras rather than a
                // Parcelable. If the intent cannot be built, it is null and only this shortcut is
                // dropped.
                val bundleData = createIntentWithExtras(context, shortcutVo)
                bundleData?.let {
                    // The id given to the builder is what later additions and removals match on,
                    // and both the short and the long label use labels[index].
                    shortcuts.add(ShortcutInfoCompat.Builder(context, id).apply {
                        setShortLabel(labels[index])
                        setLongLabel(labels[index])
                        setIcon(IconCompat.createWithResource(context, resId))
                        setIntent(it)
                    }.build())
                }
            }
        }
        // New shortcuts are added before the stale ids are removed, and only when the list is
        // non-empty. If no shortcut could be built, the existing dynamic shortcuts, stale ones
        // included, stay as they are.
        if (shortcuts.size > 0) {
            ShortcutManagerCompat.addDynamicShortcuts(context, shortcuts)
            ShortcutManagerCompat.removeDynamicShortcuts(context, staleShortcutIds)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("")
        }
    }


    /**
     * The whole ShortcutParcel travels under this key as a Parcelable, through createIntent,
     * getParcelFromIntent and postShortcut. The keys below carry the string-extras form instead.
     */
    @JvmField
    val EXTRA_PARCEL = StringDecoder.decode("")
    private val EXTRA_TYPE = StringDecoder.decode("")
    private val EXTRA_ID = StringDecoder.decode("")
    private val EXTRA_NAME = StringDecoder.decode("")
    private val EXTRA_DESC = StringDecoder.decode("")
    /**
     * Both intent builders treat this value as a class name and load the target activity from it
     * with Class.forName.
     */
    private val EXTRA_ACTIVITY_CLASS = StringDecoder.decode("")
    private val EXTRA_LABEL = StringDecoder.decode("")

    /**
     * Wraps createIntent in an activity PendingIntent and returns null when the intent cannot be
     * built. getRequestCode throws for types it does not map, such as SHORTCUT_RED_PACKET, so only
     * notification and widget types get a PendingIntent.
     */
    @JvmStatic
    fun createPendingIntent(context: Context, parcel: ShortcutParcel): PendingIntent? {
        val intent = createIntent(context, parcel) ?: return null
        
        // Each type gets its own request code, for example 2009 for WIDGET_WIFI. This keeps the
        // PendingIntents of different types apart, so FLAG_UPDATE_CURRENT only refreshes the
        // extras of the earlier PendingIntent for the same type.
        val requestCode = getRequestCode(parcel)
        // The analytics push helper receives the same request code, intent and flags before the
        // PendingIntent is created, and it receives the created PendingIntent afterwards.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT).apply {
            PushAutoTrackHelper.hookPendingIntentGetActivity(this, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }
    
    /**
     * Builds an intent for the activity named by EXTRA_ACTIVITY_CLASS that carries the parcel as
     * one Parcelable extra. Any exception, such as ClassNotFoundException, is printed, and the
     * method then returns null.
     */
    @JvmStatic
    fun createIntent(context: Context, parcel: ShortcutParcel): Intent? {
        try {
            val activityClass = Class.forName(EXTRA_ACTIVITY_CLASS)
            return Intent(context, activityClass).apply {
                action = StringDecoder.decode("")
                // NEW_TASK lets the intent start from a context that is not an activity, and
                // CLEAR_TASK clears the target's existing task before the launch.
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

    /**
     * Reads the Parcelable extra first and falls back to the string extras. It reports on every
     * call, so calling it twice for one intent reports twice.
     */
    @JvmStatic
    fun getParcelFromIntent(intent: Intent?): ShortcutParcel? {
        var parcel = intent?.getParcelableExtra<ShortcutParcel>(EXTRA_PARCEL)
        if (parcel == null) {
            parcel = parseParcelFromExtras(intent)
        }
        // The report call runs even when no parcel was found, and reportShortcutShown does nothing
        // with a null parcel.
        reportShortcutShown(intent, parcel)
        return parcel
    }

    @JvmStatic
    fun reportShortcutShown(intent: Intent?, parcel: ShortcutParcel?) {
        if (parcel != null) {
            // NOTIFY_IMAGE sends configId as text, which is "-1" when none was given. Widget types
            // send name to SensorsTracker, and shortcut types send a fixed pair or the name. Any
            // other type sends nothing.
            when (parcel.type) {
                ShortcutType.NOTIFY_IMAGE -> {
                    EventTracker.trackWithPayload(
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
                    EventTracker.trackPair(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
                ShortcutType.SHORTCUT_WIFI,
                ShortcutType.SHORTCUT_SCANNER -> {
                    EventTracker.trackPair(
                        StringDecoder.decode(""),
                        parcel.name
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Rebuilds a parcel from the extras written by createIntentWithExtras. The positions line up,
     * so EXTRA_ID goes back into name, EXTRA_NAME into jumpPath and EXTRA_DESC into tabPath, while
     * configId keeps its default of -1.
     */
    @JvmStatic
    fun parseParcelFromExtras(intent: Intent?): ShortcutParcel? {
        var parcel: ShortcutParcel? = null
        if (null != intent) {
            val typeExtra = intent.getStringExtra(EXTRA_TYPE)
            val idExtra = intent.getStringExtra(EXTRA_ID)
            val nameExtra = intent.getStringExtra(EXTRA_NAME) ?: ""
            val descExtra = intent.getStringExtra(EXTRA_DESC) ?: ""

            // Both type and id are required, and without either the method returns null. A missing
            // name or desc becomes an empty string.
            if (null != typeExtra && null != idExtra) {
                // valueOf throws IllegalArgumentException when the text is not a ShortcutType
                // constant name, and this method does not catch it.
                parcel = ShortcutParcel(ShortcutType.valueOf(typeExtra), idExtra, nameExtra, descExtra)
            }
        }
        return parcel
    }

    @JvmStatic
    fun postShortcut(shortcutParcel: ShortcutParcel) {
        // An empty jumpPath, such as the constructor default "", falls back to a fixed path.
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

                // The keys do not match the fields they hold: EXTRA_ID stores name, EXTRA_NAME
                // stores jumpPath and EXTRA_DESC stores tabPath. parseParcelFromExtras reads them
                // back by the same positions, so both methods must change together.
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
