/*
 * Gives callers one entry point that connects their IWidgetViewGenerator to NewAppWidget and
 * EmptyWidget, and that gates the widget guide dialog behind a one-time preparation step. On SDK
 * 26 and above, prepare must run before checkAndShowGuideConfirmDialog, or the check throws
 * IllegalStateException. Preparation finishes at once when the config is already stored. Otherwise
 * it requests the config over the network and stores the guide and shortcut flags. A dialog check
 * made while that request is in flight is kept as one pending action and later runs on the UI
 * thread. All of this state lives in static fields and is shared across the process.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.EventReporter;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WidgetApi {

    /**
     * UNCOMMIT means prepare was never called; STARTED lasts only inside prepare; WAITING means a
     * config request is in flight; PREPARED allows the dialog check to run immediately.
     */
    private static final int PREPARE_STATE_UNCOMMIT = -1;
    private static final int PREPARE_STATE_STARTED = 0;
    private static final int PREPARE_STATE_WAITING = 1;
    private static final int PREPARE_STATE_PREPARED = 2;

    private static int prepareState = PREPARE_STATE_UNCOMMIT;

    /**
     * Holds at most one deferred check, so a later check made while WAITING overwrites an earlier
     * one.
     */
    private static Runnable pendingAction;


    /**
     * 设置空 widget 小组件默认的点击项目
     */
    public static void setEmptyWidgetClickTarget(Context context, Class<?> targetClass) {
        // A null class is ignored, and EmptyWidget keeps whatever click target it already has.
        if (targetClass != null) {
            EmptyWidget.refreshWithClass(context, targetClass);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 准备小组件所需数据
     */
    public static void prepare(Context context, IWidgetViewGenerator viewGenerator) {
        // Every call resets the state and registers the generator again, even after an earlier
        // prepare reached PREPARED.
        prepareState = PREPARE_STATE_STARTED;
        setWidgetViewGenerator(viewGenerator);
        // Below SDK 26 the network step is skipped; the dialog check also returns early on those
        // versions, so the state set here is not read there.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.track(NewAppWidget.TAG, StringDecoder.decode(""));
            prepareState = PREPARE_STATE_PREPARED;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Both the success and the error callback go to handleConfigResult, which always sets
        // PREPARED, so a failed request still releases a pending dialog check.
        if (!WidgetSpUtil.getInstance(context).isConfigReady()) {
            prepareState = PREPARE_STATE_WAITING;
            Logger.report(NewAppWidget.TAG, StringDecoder.decode(""));
            new WidgetNetController(context).requestConfig(jsonObj -> {
                handleConfigResult(context, true, jsonObj, null);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }, error -> {
                handleConfigResult(context, false, null, error);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
        } else {
            Logger.report(NewAppWidget.TAG, StringDecoder.decode(""));
            prepareState = PREPARE_STATE_PREPARED;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 设置 widget 视图生成器及回调
     */
    public static void setWidgetViewGenerator(IWidgetViewGenerator generator) {
        // A null generator leaves any previously registered listener and EmptyWidget callback in
        // place. Otherwise an adapter forwards each NewAppWidget call, including its trailing int,
        // to the generator unchanged.
        if (generator != null) {
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    RemoteViews views = generator.generateWidgetView(context);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return views;
                }

                @Override
                public void onEnable(Context context, int widgetId) {
                    generator.onEnable(context, widgetId);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onDisable(Context context, int widgetId) {
                    generator.onDisable(context, widgetId);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int orientation) {
                    generator.onUpdate(context, appWidgetManager, appWidgetIds, orientation);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onReceive(Context context, Intent intent, int orientation) {
                    generator.onReceive(context, intent, orientation);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            EmptyWidget.setWidgetCallback(generator);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * onDismiss covers a dialog that was shown and then closed; every path in this class that
     * declines to show the dialog calls onSkipShow instead, when a callback was given.
     */
    public static interface CheckCallback extends DialogInterface.OnDismissListener {

        /**
         * 引导弹窗没有显示，但被忽略的时候进行的操作
         */
        void onSkipShow();
    }

    /**
     * 检查并在满足条件时显示 widget 引导弹窗
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, CheckCallback dismissCallback) {
        // Delegates with a null builder, leaving the dialog's appearance to
        // WidgetGuideDialog.show.
        checkAndShowGuideConfirmDialog(context, fragmentManager, dismissCallback, null);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, CheckCallback dismissCallback,
                                                      @Nullable WidgetGuideDialog.Builder dialogBuilder) {
        // Skips before the prepare check, so on old SDKs this never throws even if prepare was not
        // called.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.track(NewAppWidget.TAG, StringDecoder.decode(""));
            if (dismissCallback != null) {
                dismissCallback.onSkipShow();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (prepareState == PREPARE_STATE_UNCOMMIT) {
            IllegalStateException e = new IllegalStateException(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }
        // STARTED or WAITING defers the check; handleConfigResult later posts it to the UI thread.
        if (prepareState == PREPARE_STATE_PREPARED) {
            showGuideDialogIfNeeded(context, fragmentManager, dismissCallback, dialogBuilder);
        } else {
            pendingAction = () -> {
                showGuideDialogIfNeeded(context, fragmentManager, dismissCallback, dialogBuilder);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            };
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Shows the dialog only when the guide was not shown, the widget was not added, the guide was
     * not dismissed, and the config is loaded. The guide is then marked shown, so any later call
     * skips. Otherwise only the first failing reason, in that order, is logged. Example: not
     * shown, widget added, config not loaded means the "added" branch runs and onSkipShow is
     * called once.
     */
    private static void showGuideDialogIfNeeded(Context context, FragmentManager fragmentManager, CheckCallback dismissCallback, WidgetGuideDialog.Builder dialogBuilder) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        boolean guideShown = spUtil.isGuideShown();
        boolean widgetAdded = spUtil.isWidgetAdded();
        boolean guideDismissed = spUtil.isGuideDismissed();
        boolean configLoaded = spUtil.isConfigLoaded();
        if (!guideShown && !widgetAdded && !guideDismissed && configLoaded) {
            WidgetGuideDialog.show(fragmentManager, dialogBuilder, dismissCallback);
            EventReporter.getInstance(context).reportPair(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
            spUtil.markGuideShown();
        } else {
            if (guideShown) {
                Logger.report(NewAppWidget.TAG, StringDecoder.decode(""));
                if (dismissCallback != null) {
                    dismissCallback.onSkipShow();
                }
            } else if (widgetAdded) {
                Logger.report(NewAppWidget.TAG, StringDecoder.decode(""));
                if (dismissCallback != null) {
                    dismissCallback.onSkipShow();
                }
            } else if (guideDismissed) {
                Logger.report(NewAppWidget.TAG, StringDecoder.decode(""));
                if (dismissCallback != null) {
                    dismissCallback.onSkipShow();
                }
            } else if (!configLoaded) {
                Logger.report(NewAppWidget.TAG, StringDecoder.decode(""));
                if (dismissCallback != null) {
                    dismissCallback.onSkipShow();
                }
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * On success the cached config is cleared before the new flags are stored; optBoolean yields
     * false for a missing key, so an absent flag disables that feature. On failure no flags are
     * written.
     */
    private static void handleConfigResult(Context context, boolean success, JSONObject jsonObj, VolleyError error) {
        if (success) {
            WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
            spUtil.clearConfigCache();
            Logger.report(NewAppWidget.TAG, StringDecoder.decode("") + jsonObj);
            boolean guideEnable = jsonObj.optBoolean(StringDecoder.decode(""));
            boolean shortcutEnable = jsonObj.optBoolean(StringDecoder.decode(""));
            spUtil.setGuideEnabled(guideEnable);
            spUtil.setShortcutEnabled(shortcutEnable);
        } else {
            error.printStackTrace();
        }
        // Set before the pending action is posted, so any dialog check that arrives after this
        // point runs directly instead of being deferred.
        prepareState = PREPARE_STATE_PREPARED;
        if (pendingAction != null) {
            // The field is read and cleared inside the posted runnable, so the action that runs is
            // the one stored when the runnable executes on the UI thread, where the
            // FragmentManager is used.
            ThreadUtils.runInUIThread(() -> {
                pendingAction.run();
                pendingAction = null;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
