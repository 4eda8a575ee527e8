/*
 * Keeps one process-wide copy of the float-window AB configuration, cached in private preferences
 * and refetched at most once per day. init must run first because it creates the store every other
 * step reads. It compares the stored day of year with today's: on a mismatch it requests the bean
 * from the network, and otherwise it reads the cached copy. A successful request saves the bean
 * and records today, and a failed one falls back to the cache. Both paths end in dispatchPending,
 * which delivers the bean to callbacks queued by addCallback; later callers are answered at once.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;

import com.quavafen.stepaward.base.utils.PreferenceHelper;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 悬浮窗管理器：单例，缓存 AB 测试返回的浮窗配置，按天失效，支持回调等数据加载完成。
 */
public class FloatWindowManager {

    public static final String GROUP_NAME = StringDecoder.decode("");

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile FloatWindowManager sInstance;

    private FloatWindowStore store;
    private FloatWindowABBean currentBean;
    /**
     * Starts true so callbacks added before init finishes loading are queued rather than answered
     * with a null bean.
     */
    private boolean loading = true;
    private List<FloatWindowCallback> pendingCallbacks = new ArrayList<>();

    public interface FloatWindowCallback {
        void onLoaded(FloatWindowABBean bean);
    }

    /**
     * Wraps the preferences file holding the serialized bean and the day of year of the last
     * successful fetch.
     */
    private static final class FloatWindowStore {

        private static final String KEY_DATE = StringDecoder.decode("");
        private static final String KEY_BEAN = StringDecoder.decode("");
        private static final String KEY_EXTRA = StringDecoder.decode("");

        private PreferenceHelper preferences;

        private FloatWindowStore(Context context) {
            preferences = PreferenceHelper.openPreferences(context, StringDecoder.decode(""), Context.MODE_PRIVATE);
        }

        private void saveBean(FloatWindowABBean bean) {
            preferences.putString(KEY_BEAN, bean.toJsonString());
            preferences.apply();
        }

        private FloatWindowABBean readBean() {
            String float_window = preferences.getString(KEY_BEAN, "");
            FloatWindowABBean floatWindowABBean = FloatWindowABBean.parse(float_window);
            return floatWindowABBean;
        }

        private boolean isShownToday() {
            // The default of -1 never equals a DAY_OF_YEAR value (1 to 366), so a store with no
            // recorded day always triggers a fetch.
            boolean flag = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == preferences.getInt(KEY_DATE, -1);
            return flag;
        }

        private void markShownToday() {
            int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // Called only after a successful fetch, so a failed request leaves the day unrecorded
            // and the next init fetches again.
            preferences.putInt(KEY_DATE, dayOfYear);
            preferences.apply();
        }
    }

    private FloatWindowManager() {
    }


    public static FloatWindowManager getInstance() {
        if (sInstance == null) {
            synchronized (FloatWindowManager.class) {
                if (sInstance == null) {
                    sInstance = new FloatWindowManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // The application context keeps the long-lived singleton from holding an Activity passed
        // in by the caller.
        store = new FloatWindowStore(context.getApplicationContext());
        if (needsFetch()) {
            fetchBean(context);
        } else {
            loadBean();
        }
    }

    private boolean needsFetch() {
        boolean shownToday = store.isShownToday();
        return !shownToday;
    }

    private void fetchBean(Context context) {
        StringDecoder.decode("");
        FloatWindowRequest.requestBean(new IResponse<FloatWindowABBean>() {
            public void handleLoaded(FloatWindowABBean bean) {
                currentBean = bean;
                cacheBean(bean);
                dispatchPending();
            }

            @Override
            public void onSuccess(FloatWindowABBean floatWindowABBean) {
                handleLoaded(floatWindowABBean);
            }

            @Override
            public void onFailure(String msg, String code) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + msg + StringDecoder.decode("") + code;
                // On failure the previously cached bean, possibly from an earlier day, is
                // delivered instead, so waiting callbacks are still released.
                loadBean();
            }
        });
    }

    private void cacheBean(FloatWindowABBean bean) {
        String message = StringDecoder.decode("") + bean.toJsonString();
        store.saveBean(bean);
        // The bean is saved before the day is marked, so a recorded day always has a bean written
        // with it.
        store.markShownToday();
    }

    /**
     * 从本地缓存加载浮窗配置
     */
    private void loadBean() {
        StringDecoder.decode("");
        currentBean = store.readBean();
        dispatchPending();
    }

    private void dispatchPending() {
        // Cleared before the callbacks run, so an addCallback made from inside onLoaded is
        // answered directly instead of being added to the list being iterated.
        loading = false;
        if (pendingCallbacks.size() > 0) {
            for (FloatWindowCallback pendingCallback : pendingCallbacks) {
                pendingCallback.onLoaded(currentBean);
            }
            pendingCallbacks.clear();
        }
    }

    /**
     * 注册回调：若配置已加载则立即回调，否则加入等待队列。
     */
    public void addCallback(FloatWindowCallback callback) {
        // No locking guards this flag or the list, so registration and loading are expected on the
        // same thread.
        if (loading) {
            StringDecoder.decode("");
            pendingCallbacks.add(callback);
        } else {
            String message = StringDecoder.decode("") + currentBean;
            callback.onLoaded(currentBean);
        }
    }

    /**
     * bean 为空也视为匹配
     */
    public boolean matchesGroupOrNull(FloatWindowABBean bean) {
        // A missing bean counts as a match here, unlike matchesGroup, where it counts as no match.
        if (bean == null) return true;
        // If the bean's group is null, equalsIgnoreCase returns false.
        boolean equalsIgnoreCase = StringDecoder.decode("").equalsIgnoreCase(bean.getGroup());
        return equalsIgnoreCase;
    }

    //是否是指定分组
    public boolean matchesGroup(FloatWindowABBean bean) {
        if (bean == null) return false;
        boolean equalsIgnoreCase = StringDecoder.decode("").equalsIgnoreCase(bean.getGroup());
        return equalsIgnoreCase;
    }

}
