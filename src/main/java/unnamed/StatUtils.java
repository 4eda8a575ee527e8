/*
 * Static helpers for event statistics. createStat builds Stat records with a fresh session id and
 * cache time. buildStatReport turns a batch of them into one JSON report. parseStringList reads a
 * string list from JSON, and the handler helpers start background Handler threads. buildStatReport
 * reads exactly the fields createStat fills (eventName, sessionId, content as JSON text and
 * statCacheTime), so stats built elsewhere must use the same content format.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计上报工具
 */
public final class StatUtils {
    /**
     * 创建运行在新 {@link HandlerThread} 上的 {@link Handler}
     *
     * @param threadName 线程名字
     * @return handler
     */
    @NonNull
    public static Handler createHandlerThread(@NonNull String threadName,
                                              @Nullable Handler.Callback callback) {
        // The thread is started before its looper is read, since HandlerThread.getLooper waits for
        // a started thread to prepare its looper. Nothing here quits it, so the caller must quit
        // the looper to end the thread.
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        final Handler handler = new Handler(thread.getLooper(), callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return handler;
    }

    /**
     * 创建 {@link Handler}
     *
     * @param threadName 线程名字
     * @return handler
     */
    @NonNull
    public static Handler createHandler(@NonNull String threadName) {
        // Without a callback, posted runnables still run, but plain messages go to the base
        // Handler's handleMessage, which ignores them.
        final Handler handler = createHandlerThread(threadName, null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return handler;
    }

    /**
     * 解析格式如下的字符串列表
     * <pre>
     * {
     *     "key" : [{
     *        "value" : "value 1"
     *     } , {
     *         "value" : "value2"
     *     }]
     * }
     * </pre>
     *
     * @param obj    json 对象
     * @return 字符串列表
     */
    @Nullable
    public static List<String> parseStringList(JSONObject obj) {
        // A null object and a missing or empty array both return null, so callers cannot tell
        // these cases apart.
        if (obj == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        JSONArray jsonArray = obj.optJSONArray(StringDecoder.decode(""));
        if (jsonArray == null || jsonArray.length() == 0) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        List<String> result = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            // Every element is expected to be a JSON object. optString gives an empty string when
            // the decoded key is absent, so elements {key:"a"} and {} produce ["a", ""].
            JSONObject _json = jsonArray.optJSONObject(i);
            result.add(_json.optString(StringDecoder.decode("")));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return result;
    }

    /**
     * 构造统计上报对象
     *
     * @param stats    当前事件列表
     * @param startSec 起始时间
     * @return 上报对象，构造失败时为 null
     */
    @Nullable
    public static JSONObject buildStatReport(List<Stat> stats, long startSec) {
        // Each Stat becomes an object holding its event name and session id, plus an extra object
        // parsed from its content (or empty) and given one scene id shared by the whole batch,
        // startSec and the session id again. It also gets its age in milliseconds against a single
        // nowTime: a stat cached at 1000 with now at 4000 gets 3000.
        JSONObject result = new JSONObject();
        JSONArray eventArray = new JSONArray();
        try {
            long nowTime = TimeCompat.currentTimeMillis();
            String sceneId = SceneUtil.newSessionId();
            // stats must be non-null; an empty list still yields a report with an empty event
            // array rather than null.
            for (Stat data : stats) {
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decode(""), data.eventName);
                obj.put(StringDecoder.decode(""), data.sessionId);
                JSONObject extra;
                if (TextUtils.isEmpty(data.content)) {
                    extra = new JSONObject();
                } else {
                    extra = new JSONObject(data.content);
                }
                extra.put(StringDecoder.decode(""), sceneId);
                extra.put(StringDecoder.decode(""), startSec);
                extra.put(StringDecoder.decode(""), data.sessionId);
                obj.put(StringDecoder.decode(""), extra);
                obj.put(StringDecoder.decode(""), nowTime - data.statCacheTime);
                eventArray.put(obj);
            }
            result.put(StringDecoder.decode(""), eventArray);
        } catch (JSONException e) {
            logMessage(StringDecoder.decode("") + e);
        }
        if (result.has(StringDecoder.decode(""))) {
            for (int i = 0; i < 10; i++) {

            }
            return result;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
    }

    @NonNull
    public static Stat createStat(String eventName, JSONObject content) {
        // Every stat gets its own new session id. Null content is stored as an empty string, which
        // buildStatReport turns into an empty extra object. Both upload flags start false, and
        // statCacheTime is the base for the age reported later.
        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = eventName;
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return stat;
    }

    public static void logMessage(String message) {
        for (int i = 0; i < 10; i++) {

        }

    }
}
