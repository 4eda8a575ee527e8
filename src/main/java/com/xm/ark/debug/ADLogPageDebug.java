/*
 * Shows a debug page with one on/off switch per log category and keeps the chosen categories as a
 * stored set of enum names in SPUtils storage. showLogDebug builds fifteen switches through
 * createLogItem. Each switch reads its starting state from LogManagement. A toggle rewrites the
 * stored set and then calls getEnabledLogs, whose result is passed to LogManagement.initEnableLog.
 * getEnabledLogs is static, so it can be called without a page instance, and it seeds three
 * default categories the first time nothing is stored.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.DebugModelUtils;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ADLogPageDebug {

    /**
     * The toggle writer and getEnabledLogs both use this file name and the key below, so changing
     * either one leaves earlier selections unread.
     */
    private static final String spFileName = StringDecoder.decode("");
    private static final String enabledLogsKey = StringDecoder.decode("");


    /**
     * The activity is ignored; the page and its storage use Utils.getApp() instead.
     */
    public ADLogPageDebug(Activity activity) {
    }

    /**
     * Builds a switch bound to a single category; the captured config makes each toggle add or
     * remove only that category's name in the shared set.
     */
    private DebugModelItem createLogItem(LogConfigE config) {
        DebugModelItem item = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                // The title is the enum constant name, then the category description on a second
                // line.
                String value = config.name() + "\n" + config.getDesc();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return value;
            }

            @Override
            public boolean defaultValue() {
                // Despite its name, this is true when LogManagement does not report the category's
                // value as disabled, so the switch starts on for enabled categories.
                boolean disEnableLog = !LogManagement.getInstance().isDisEnable(config.getValue());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return disEnableLog;
            }

            @Override
            public boolean canClick() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                // Gives null when the key has never been written; that case starts from an empty
                // set.
                Set<String> sets = SPUtils.getInstance(spFileName).getStringSet(enabledLogsKey, null);
                if (sets == null) {
                    sets = new HashSet<>();
                }
                // Edits a copy, because a string set returned from SharedPreferences must not be
                // modified in place.
                Set<String> putSets = new HashSet<>(sets);
                if (newValue) {
                    // Adding a name that is already present, or removing one that is absent,
                    // leaves the set unchanged, so repeated toggles are harmless.
                    putSets.add(config.name());
                } else {
                    putSets.remove(config.name());
                }
                // The true flag commits synchronously, so the getEnabledLogs call below already
                // reads the new set.
                SPUtils.getInstance(spFileName).put(enabledLogsKey, putSets, true);

                // LogManagement is re-initialised with the whole stored selection, not just this
                // toggle; turning every switch off stores an empty set, which getEnabledLogs does
                // not replace with defaults.
                LogManagement.getInstance().initEnableLog(getEnabledLogs());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return item;
    }

    /**
     * Returns the enabled categories in HashSet iteration order, not enum order.
     */
    public static LogConfigE[] getEnabledLogs() {
        Set<String> sets = SPUtils.getInstance(spFileName).getStringSet(enabledLogsKey, null);
        // Only a missing key triggers the defaults USER_TAG, AD_LOAD and AD_SOURCE, and they are
        // written back, so this seeding happens once.
        if (sets == null) {
            //初始化默认的
            sets = new HashSet<>();
            sets.add(LogConfigE.USER_TAG.name());
            sets.add(LogConfigE.AD_LOAD.name());
            sets.add(LogConfigE.AD_SOURCE.name());
            SPUtils.getInstance(spFileName).put(enabledLogsKey, sets, true);
        }
        List<LogConfigE> list = new ArrayList<>();
        for (String set : sets) {
            LogConfigE configE = null;
            try {
                configE = LogConfigE.valueOf(set);
            } catch (IllegalArgumentException e) {
                // stored names that are no longer in LogConfigE are skipped
            }
            if (configE != null) {
                list.add(configE);
            }
        }
        // Passing a zero-length array lets toArray allocate an array of exactly the list's size.
        LogConfigE[] enabledLogs = list.toArray(new LogConfigE[0]);
        for (int i = 0; i < 10; i++) {

        }
        return enabledLogs;
    }

    /**
     * resetManager replaces any page shown before; the switches appear in the order appended, and
     * a stored category missing from this list stays enabled but cannot be toggled here.
     */
    void showLogDebug() {
        DebugModelUtils.resetManager(Utils.getApp())
                .addModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                        .appendItem(createLogItem(LogConfigE.USER_TAG))
                        .appendItem(createLogItem(LogConfigE.AD_LOAD))
                        .appendItem(createLogItem(LogConfigE.HIGH_ECPM))
                        .appendItem(createLogItem(LogConfigE.AD_SOURCE))
                        .appendItem(createLogItem(LogConfigE.NET_REQUEST))
                        .appendItem(createLogItem(LogConfigE.AD_STATIST_LOG))
                        .appendItem(createLogItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                        .appendItem(createLogItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                        .appendItem(createLogItem(LogConfigE.INNER_SENSORS_DATA))
                        .appendItem(createLogItem(LogConfigE.WIND_CONTROL))
                        .appendItem(createLogItem(LogConfigE.PUSH))
                        .appendItem(createLogItem(LogConfigE.BEHAVIOR))
                        .appendItem(createLogItem(LogConfigE.AD_LOADER_INTERCEPT))
                        .appendItem(createLogItem(LogConfigE.AD_CACHE_NOTIFY))
                        .appendItem(createLogItem(LogConfigE.AD_CACHE_POOL)))
                .launchDebugPage();
        for (int i = 0; i < 10; i++) {

        }
    }


}
