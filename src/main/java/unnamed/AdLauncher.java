package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;

/**
 * 启动流程中与广告、激活相关的步骤；服务端请求都经由 ApiService
 */
public final class AdLauncher {
    private static final AdController AD_CONTROLLER = new AdController();

    private AdLauncher() {
    }

    /**
     * 首次安装（同意隐私前）：记下首日起点
     */
    public static void startAdFlow() {
        DailyLimiter.saveLastTime();
    }

    /**
     * 同意隐私后的每次启动：统计首日启动次数，开始广告定时轮询
     */
    public static void activateAds() {
        DailyLimiter.logDailyEvent();
        PollingScheduler.startPolling();
    }

    public static AdController getAdController() {
        return AD_CONTROLLER;
    }

    public static final class AdController {

        /**
         * 上报激活：渠道与是否自然量
         */
        public void activate(Context context, boolean retry, String channel, boolean nature, IResponse<Object> response) {
            ApiService.getInstance().submitFlag(nature, channel, new IResponse<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    response.onSuccess(data);
                }

                @Override
                public void onFailure(String code, String msg) {
                    response.onFailure(code, msg);
                }
            });
        }

        /**
         * 激活请求发出后上报设备状态
         */
        public void onActivateRequested(Context context) {
            ApiService.getInstance().reportDeviceState(context, null);
        }

        public void scheduleDelayedFetch(Application application) {
            ApiService.getInstance().syncOnce();
        }

        public void requestConfig(IResponse<JSONObject> response) {
            ApiService.getInstance().queryConfig(response);
        }

        public void requestUserStatus(IResponse<Boolean> response) {
            ApiService.getInstance().queryBoolean(response);
        }

        /**
         * 渠道开关（审核模式），结果写入 FlagStore.setEnabled
         */
        public void requestChannelInfo(Context context, IResponse<Boolean> response) {
            ApiService.getInstance().queryToggle(response);
        }
    }
}
