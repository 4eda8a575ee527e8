/*
 * Handles an incoming launch data string and adds tracking extras to intents. handleLaunchJson
 * first reads an optional nested JSON object to cache an oaid, set a pending channel and possibly
 * start the main activity. It then offers the data to two static methods found by reflection when
 * the class loads, stopping at the first that returns Boolean true. If neither handles it, the
 * data goes to LaunchChain. The put methods write decoded extra keys into a caller's intent.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.statistics.EventReporter;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 拉新唤醒工具
 */
public class LaunchHelper {

    // 优先尝试的反射处理方法
    private static Method primaryLauncher;
    // 备用的反射处理方法
    private static Method fallbackLauncher;


    static {
        // A class or method that cannot be found leaves the field null, and handleLaunchJson then
        // skips that step.
        try {
            primaryLauncher = Class.forName(com.obraren.step_obraren.StringDecoder.decode(""))
                    .getMethod(
                            com.obraren.step_obraren.StringDecoder.decode(""),
                            Context.class,
                            String.class
                    );
        } catch (Exception ignored) {
        }

        try {
            // Looked up the same way and with the same parameter types, Context and String.
            fallbackLauncher = Class.forName(com.obraren.step_obraren.StringDecoder.decode(""))
                    .getMethod(
                            com.obraren.step_obraren.StringDecoder.decode(""),
                            Context.class,
                            String.class
                    );

        } catch (Exception ignored) {
        }
    }


    /**
     * 组装埋点参数
     */
    public static void putLaunchExtras(Intent intent, String mSceneId, String mBusinessId) {
        // Without a scene id nothing is written, not even the business id.
        if (intent == null || TextUtils.isEmpty(mSceneId)) {
            for (int i = 0; i < 10; i++) {}
            return;
        }

        intent.putExtra(com.obraren.step_obraren.StringDecoder.decode(""), mSceneId);
        // The business id is optional and only added when it is non-empty.
        if (!TextUtils.isEmpty(mBusinessId)) {
            intent.putExtra(com.obraren.step_obraren.StringDecoder.decode(""), mBusinessId);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 组装埋点参数
     */
    public static void putJsonExtras(Intent intent, JSONObject dataJson) {
        if (intent != null && dataJson != null) {
            // optString returns an empty string for a missing key, so the extra is always written
            // when both arguments are non-null.
            String sourceCode = dataJson.optString(com.obraren.step_obraren.StringDecoder.decode(""));
            intent.putExtra(com.obraren.step_obraren.StringDecoder.decode(""), sourceCode);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void handleLaunchJson(Context context, String data) {
        try {
            // Malformed JSON or any failure in this block is swallowed, so the reflective handlers
            // and LaunchChain still run.
            JSONObject jdon = new JSONObject(data);
            //增加oaid数据
            JSONObject oaidObject = jdon.optJSONObject(com.obraren.step_obraren.StringDecoder.decode(""));
            if (oaidObject != null) {
                String oaid = oaidObject.optString(com.obraren.step_obraren.StringDecoder.decode(""));
                if (!TextUtils.isEmpty(oaid)) {
                    // An empty oaid leaves the existing cache untouched.
                    AdCoreSdk.setOaidCache(oaid);
                }
                // The channel is set from optString whether or not the oaid was empty, so it can
                // be an empty string.
                EventReporter.setPendingChannel(oaidObject.optString(com.obraren.step_obraren.StringDecoder.decode("")));
                //是否拉起主页面
                boolean isLaunchActivity = oaidObject.optBoolean(com.obraren.step_obraren.StringDecoder.decode(""), false);
                // Starts the main activity only if the flag is true and scene params supply a main
                // activity class. A missing flag counts as false.
                if (isLaunchActivity && AdCoreSdk.getSceneParams() != null && AdCoreSdk.getSceneParams().getMainActivityClass() != null) {
                    Class<?> mainActivity = AdCoreSdk.getSceneParams().getMainActivityClass();
                    Intent intent = new Intent(context, mainActivity);
                    // NEW_TASK lets startActivity work when the context is not an Activity, such
                    // as an application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception ignored) {
        }

        boolean hasHandled = false;

        // 1.优先通过反射调用第一个处理方法
        try {
            if (primaryLauncher != null) {
                // Invoked with a null receiver, so the target must be static; any exception,
                // including one thrown inside it, counts as not handled.
                Object result = primaryLauncher.invoke(null, context, data);
                // A null or non-Boolean return leaves hasHandled false.
                if (result instanceof Boolean) {
                    hasHandled = (Boolean) result;
                }
            }
        } catch (Exception ignored) {
        }

        // 2.未处理时，通过反射调用备用处理方法
        if (!hasHandled) {
            // Reached when the primary method is missing, throws, or returns anything other than
            // Boolean true.
            try {
                if (fallbackLauncher != null) {
                    Object result = fallbackLauncher.invoke(null, context, data);
                    if (result instanceof Boolean) {
                        hasHandled = (Boolean) result;
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // 3. 否则走自身处理
        if (!hasHandled) {
            // The chain's boolean result is ignored, so this method reports nothing back to the
            // caller.
            LaunchChain.launch(context, data);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
