/*
 * Turns JSON action messages into app behaviour: handleAction reads a type string and a nested
 * data object, then walks a chain of type checks where the first match runs its branch and
 * returns. Branches navigate through ARouter routes (openPage is the shared helper for one of
 * them), start web or dialog activities with Intents, post events on the default EventBus, update
 * counters through SpUtils, drive PlayerCache or ShakeDetector, or report values back through
 * AdCoreSdk.postEvent. The class keeps no state apart from the log tag. Any Exception thrown
 * inside handleAction is caught at its end and logged, so it does not reach the caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.business.event.ActionEvent;
import com.quavafen.stepaward.business.event.BooleanEvent;
import com.quavafen.stepaward.business.event.IntValueEvent;
import com.quavafen.stepaward.business.event.LogoutEvent;
import com.quavafen.stepaward.business.event.ProgressEvent;
import com.quavafen.stepaward.business.event.RefreshEvent;
import com.quavafen.stepaward.business.event.ResetEvent;
import com.quavafen.stepaward.business.event.TypeEvent;
import com.quavafen.stepaward.business.utils.DebugLog;
import com.quavafen.stepaward.business.utils.SessionTimer;
import com.quavafen.stepaward.business.utils.SpUtils;
import com.quavafen.stepaward.business.web.WebNavigator;
import com.quavafen.stepaward.business.web.fake.FakeCommonWebActivity;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.statistics.SceneUrlBuilder;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.widget.AppWidgetUtils;
import com.rn.io.utils.DailyFlag;
import com.obraren.step_obraren.StringDecoder;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SchemeRouter {
    /**
     * Log tag shared by the success logs in the counter branches and by the error log in the final
     * catch.
     */
    private static final String tag = StringDecoder.decode("");

    /**
     * Opens one fixed ARouter route and passes arg as its only string extra; the context parameter
     * is not read here.
     */
    public static void openPage(final Context context, String arg) {
        String param1 = StringDecoder.decode("");
        String param2 = StringDecoder.decode("");
        // A null or empty arg is normalised to "", so the route always receives a non-null string
        // under that extra key.
        if (TextUtils.isEmpty(arg)) {
            arg = "";
        }
        ARouter.getInstance().build(param1).withString(param2, arg).navigation();
    }

    // Dispatches an action by its type; the action's parameters are in a nested object.
    public static void handleAction(final Context context, JSONObject json) {
        try {
            // optString returns "" rather than throwing when the key is missing, so a message
            // without a type simply falls through to the early return below.
            String type = json.optString(StringDecoder.decode(""));
            if (TextUtils.isEmpty(type)) {
                return;
            }
            // optJSONObject yields null when the nested object is absent or is not an object. Only
            // some branches check for that; in the others, a null data makes the first call on it
            // throw a NullPointerException, which the outer catch logs.
            JSONObject data = json.optJSONObject(StringDecoder.decode(""));
            if (type.equals(StringDecoder.decode(""))) {
                // The page value defaults to "", and openPage keeps it as "" rather than null.
                String page = data.optString(StringDecoder.decode(""), "");
                openPage(context, page);
                return;
            }

            boolean empty = TextUtils.isEmpty(type);
            // Web-page branch: it copies many optional fields from data into Intent extras.
            // Boolean fields use the default shown on each line whenever the key is missing, so
            // some options are on unless explicitly turned off.
            if (!empty && type.equals(StringDecoder.decode("")) && data != null) {
                // optInt gives 0 when the key is missing, and 0 takes the else path further down.
                int style = data.optInt(StringDecoder.decode(""));
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""), style);
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                String url = data.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), url);
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
                // The ad action and position are kept as locals because they are put on the Intent
                // and also fed into SceneUrlBuilder together with the url.
                String adAction = data.optString(StringDecoder.decode(""));
                String adPosition = data.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), adAction);
                intent.putExtra(StringDecoder.decode(""), adPosition);
                // The scene URL is derived from the page url plus a SceneAdPath built from the two
                // ad values, and it is sent alongside the raw url rather than replacing it.
                String sceneUrl = SceneUrlBuilder.build(url, new SceneAdPath(adAction, adPosition));
                intent.putExtra(StringDecoder.decode(""), sceneUrl);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is required because the given
                // context may not be an Activity, in which case startActivity would refuse to
                // launch.
                intent.setFlags(268435456);
                intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode("")));
                LaunchHelper.putJsonExtras(intent, data);
                LaunchHelper.putLaunchExtras(intent, StringDecoder.decode(""), url);
                // Only style 1 selects CommonWebViewStyle1Activity and forces two extra flags to
                // false; every other style value, including the default 0, goes to
                // FakeCommonWebActivity.
                if (style == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringDecoder.decode(""), false);
                    intent.putExtra(StringDecoder.decode(""), false);
                } else {
                    intent.setClass(context, FakeCommonWebActivity.class);
                }

                // The target class must be set before this call; both arms of the if above assign
                // it.
                context.startActivity(intent);
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                ARouter.getInstance().build(StringDecoder.decode("")).navigation();
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // optInt gives 0 for a missing key, so the event is still posted with value 0.
                EventBus.getDefault().post(new IntValueEvent(data.optInt(StringDecoder.decode(""))));
                return;
            }

            if (type.equals(StringDecoder.decode("")) && data != null) {
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), data.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), data.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), data.optInt(StringDecoder.decode("")))
                        .withInt(StringDecoder.decode(""), data.optInt(StringDecoder.decode("")))
                        .withBoolean(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode("")))
                        .withString(StringDecoder.decode(""), data.optString(StringDecoder.decode("")))
                        .navigation();
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // A missing key yields Integer.MAX_VALUE and a missing text yields null, so the
                // target page receives those values rather than 0 or "".
                int value = data.optInt(StringDecoder.decode(""), Integer.MAX_VALUE);
                String text = data.optString(StringDecoder.decode(""), null);
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), value)
                        .withString(StringDecoder.decode(""), text)
                        .navigation();
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                DailyFlag.setEnabled(true);
                return;
            }

            // Posts the inverse of the received flag: data carrying true produces an event with
            // value false, and a missing key (optBoolean gives false) produces true.
            if (type.equals(StringDecoder.decode("")) && data != null) {
                boolean flag = data.optBoolean(StringDecoder.decode(""));
                BooleanEvent booleanEvent = new BooleanEvent();
                booleanEvent.setValue(!flag);
                EventBus.getDefault().post(booleanEvent);
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // The start time is recorded when the flag is true or absent, since the default is
                // true. pendingNavigate is cleared in every case.
                if (data.optBoolean(StringDecoder.decode(""), true)) {
                    SessionTimer.recordStartTime();
                }

                SessionTimer.pendingNavigate = false;
                return;
            }

            // The whole data object and the matched type are forwarded, leaving subscribers to
            // interpret the payload.
            if (type.equals(StringDecoder.decode(""))) {
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setAction(type);
                actionEvent.setData(data);
                EventBus.getDefault().post(actionEvent);
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), data.optString(StringDecoder.decode(""), ""))
                        .navigation();
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // Missing numeric fields become -1 and missing strings become "", so the target
                // page can tell absent values from zeros.
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), data.optInt(StringDecoder.decode(""), -1))
                        .withInt(StringDecoder.decode(""), data.optInt(StringDecoder.decode(""), -1))
                        .withString(StringDecoder.decode(""), data.optString(StringDecoder.decode(""), ""))
                        .withString(StringDecoder.decode(""), data.optString(StringDecoder.decode(""), ""))
                        .navigation();
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), data.optString(StringDecoder.decode(""), ""))
                        .navigation();
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // The long extra defaults to 0 when data lacks the key.
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withLong(StringDecoder.decode(""), data.optLong(StringDecoder.decode(""), 0L))
                        .navigation();
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), data.optString(StringDecoder.decode(""), ""))
                        .navigation();
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // Only a positive progress is posted; a missing key (default 0), zero or a
                // negative number is ignored silently.
                int progress = data.optInt(StringDecoder.decode(""), 0);
                if (progress > 0) {
                    ProgressEvent progressEvent = new ProgressEvent();
                    progressEvent.setProgress(progress);
                    EventBus.getDefault().post(progressEvent);
                }
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // Posts a TypeEvent with the fixed type 1 and no payload from data.
                TypeEvent startWebEvent = new TypeEvent(1);
                EventBus.getDefault().post(startWebEvent);
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                String event = data.optString(StringDecoder.decode(""), "");
                // An empty event name skips reporting. A missing properties key gives "", and new
                // JSONObject("") throws a JSONException, so the outer catch logs it and nothing is
                // sent.
                if (!TextUtils.isEmpty(event)) {
                    String properties = data.optString(StringDecoder.decode(""));
                    EventTracker.sendToSensors(event, new JSONObject(properties));
                }
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                String event = data.optString(StringDecoder.decode(""), "");
                if (!TextUtils.isEmpty(event)) {
                    String propertiesText = data.optString(StringDecoder.decode(""));
                    JSONObject properties = new JSONObject(propertiesText);
                    // When properties carries the timestamp key, its value is replaced by elapsed
                    // seconds before reporting; otherwise properties are sent unchanged.
                    if (properties.has(StringDecoder.decode(""))) {
                        long now = TimeCompat.currentTimeMillis();
                        // If TimeCompat reports 0 as the current time, 0 is stored instead of
                        // computing a difference against it.
                        if (now == 0L) {
                            properties.put(StringDecoder.decode(""), 0L);
                        } else {
                            // elapsed time in seconds
                            long seconds = Math.abs(properties.getLong(StringDecoder.decode("")) - now) / 1000L;
                            properties.put(StringDecoder.decode(""), seconds);
                        }
                    }

                    EventTracker.sendToSensors(event, properties);
                }
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                FlagStore.setPersistentFlag(true);
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                EventBus.getDefault().post(new RefreshEvent());
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                EventBus.getDefault().post(new ResetEvent());
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // getInt throws when the key is missing, so such a message only reaches the outer
                // catch. The value 1 opens the dialog activity; any other value opens the route
                // below.
                if (data.getInt(StringDecoder.decode("")) == 1) {
                    Intent dialogIntent = new Intent();
                    dialogIntent.setClass(context, GeneralWinningDialog.class);
                    dialogIntent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    // Uses the same new-task flag as the web branch, because the context may not
                    // be an Activity.
                    dialogIntent.setFlags(268435456);
                    AppUtils.startActivitySafely(context, dialogIntent);
                    return;
                }

                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), data.optString(StringDecoder.decode("")))
                        .navigation();
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                WebNavigator.openDefaultPage();
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                AppWidgetUtils.addAppWidgetShortCuts(context);
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // The id defaults to 0 when missing, and the route always receives the fixed int 1
                // next to it.
                long id = data.optLong(StringDecoder.decode(""), 0L);
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), 1)
                        .withLong(StringDecoder.decode(""), id)
                        .navigation();
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // Adds the received amount to the stored running total. For example, a stored 30
                // plus an incoming 20 stores 50. getInt throws on a missing key, leaving the total
                // unchanged, and the int sum wraps around if it exceeds Integer.MAX_VALUE.
                int newSum = data.getInt(StringDecoder.decode(""));
                int oldVal = SpUtils.getInt2(StringDecoder.decode(""), 0);
                SpUtils.putInt2(StringDecoder.decode(""), oldVal + newSum);
                DebugLog.logWarn(tag, StringDecoder.decode("") + newSum);
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // Reads back the total stored by the branch above (0 if none) and reports it as a
                // JSON string through AdCoreSdk.postEvent.
                int total = SpUtils.getInt2(StringDecoder.decode(""), 0);
                JSONObject result = new JSONObject();
                result.put(StringDecoder.decode(""), total);
                AdCoreSdk.postEvent(StringDecoder.decode(""), result.toString());
                DebugLog.logWarn(tag, StringDecoder.decode("") + total);
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // Both fields use the throwing getters, so a message missing either of them never
                // reaches PlayerCache.
                PlayerCache.preload(data.getString(StringDecoder.decode("")), data.getBoolean(StringDecoder.decode("")));
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                String source = data.getString(StringDecoder.decode(""));
                // autoStart is false when the key is absent. When it is present, getBoolean
                // accepts a boolean or the strings "true"/"false" and throws on anything else.
                boolean autoStart = data.has(StringDecoder.decode(""))
                        ? data.getBoolean(StringDecoder.decode(""))
                        : false;
                // Auto-start playback goes through playAutoStart with true; every other case uses
                // plain play on the same source.
                if (autoStart) {
                    PlayerCache.playAutoStart(source, true);
                } else {
                    PlayerCache.play(source);
                }

                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // The source is required here and in the pause branch; a missing key throws before
                // PlayerCache is called.
                PlayerCache.stop2(data.getString(StringDecoder.decode("")));
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                PlayerCache.pause2(data.getString(StringDecoder.decode("")));
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withInt(StringDecoder.decode(""), 23)
                        .navigation();
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // Listening is turned off unless data explicitly carries true.
                ShakeDetector.setListening(data.optBoolean(StringDecoder.decode(""), false));
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // A missing cooldown value becomes 0.
                ShakeDetector.setShakeCooldown(data.optInt(StringDecoder.decode(""), 0));
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // Reads the user id and token from AccountStore and posts them as one JSON string
                // through AdCoreSdk.postEvent; nothing from data is used.
                JSONObject account = new JSONObject();
                account.put(StringDecoder.decode(""), AccountStore.getUserId());
                account.put(StringDecoder.decode(""), AccountStore.getToken());
                AdCoreSdk.postEvent(StringDecoder.decode(""), account.toString());
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // taskId is mandatory and throws when missing. Task type and ad type fall back to
                // "" when absent, and the route also receives one fixed string argument.
                String taskId = data.getString(StringDecoder.decode(""));
                String taskType = data.has(StringDecoder.decode(""))
                        ? data.getString(StringDecoder.decode(""))
                        : "";
                String adType = data.has(StringDecoder.decode(""))
                        ? data.getString(StringDecoder.decode(""))
                        : "";
                ARouter.getInstance()
                        .build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), taskId)
                        .withString(StringDecoder.decode(""), taskType)
                        .withString(StringDecoder.decode(""), adType)
                        .navigation();
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // The outcome arrives through the listener rather than a return value. Success
                // forwards the result, cast to JSONObject, to handleResult; failure posts a
                // payload holding a fixed status and the error message.
                JsBridge.call(new ResultListener2() {
                    @Override
                    public void onSuccess(Object result) {
                        this.handleResult((JSONObject) result);
                    }

                    @Override
                    public void onError(String message) {
                        JSONObject payload = new JSONObject();
                        try {
                            payload.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            payload.put(StringDecoder.decode(""), message);
                            AdCoreSdk.postEvent(StringDecoder.decode(""), payload.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    public void handleResult(JSONObject jSONObject) {
                        AdCoreSdk.postEvent(StringDecoder.decode(""), jSONObject.toString());
                    }
                });
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                Context appContext = CommonApp.getInstance().getContext();
                // Throws a NullPointerException when the application context is not available, and
                // the outer catch logs it.
                Objects.requireNonNull(appContext);
                boolean flag = AppUtils.isInstallAlipay(appContext);
                JSONObject result = new JSONObject();

                try {
                    // One of two fixed values is stored under the same key, depending on
                    // AppUtils.isInstallAlipay, and the result is posted as a JSON string.
                    if (flag) {
                        result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } else {
                        result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    AdCoreSdk.postEvent(StringDecoder.decode(""), result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }

            if (type.equals(StringDecoder.decode(""))) {
                // The last branch needs no return because the try block ends right after it; an
                // unmatched type also ends here and does nothing.
                EventBus.getDefault().post(new LogoutEvent());
            }
        } catch (Exception e) {
            // Any Exception from any branch, including the JSONExceptions thrown by the throwing
            // getters and by parsing, stops that branch and is printed and logged with the
            // exception text appended to a fixed message.
            e.printStackTrace();
            String tag = SchemeRouter.tag;
            String msg = StringDecoder.decode("");
            DebugLog.logError(tag, msg + e.toString());
        }

    }
}
