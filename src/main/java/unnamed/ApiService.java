package unnamed;

import android.content.Context;
import android.provider.Settings;

import com.android.model.bean.GroupInfoBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.MmkvUtils;

import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiService {

    private static ApiService sInstance;

    private ApiService() {}

    public static ApiService getInstance() {
        if (sInstance == null) {
            synchronized (ApiService.class) {
                if (sInstance == null) {
                    sInstance = new ApiService();
                }
            }
        }
        return sInstance;
    }

    public void reportStat(boolean isOpen, String key, boolean success, IResponse<Object> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), key);
            data.put(StringDecoder.decode(""), isOpen);
            data.put(StringDecoder.decode(""), System.currentTimeMillis());
            data.put(StringDecoder.decode(""), success ? 0 : 1);
            String sign = AdCoreSdk.signRequest(data.toString());

            NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                    .put(StringDecoder.decode(""), sign)
                    .request(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备激活失败时上报
     */
    public void onActivateFailed() {
        reportStat(true, StringDecoder.decode(""), false, null);
    }

    public void queryConfig(IResponse<com.alibaba.fastjson.JSONObject> callback) {
        NetworkFacade.findEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                .request(callback);
    }

    public void queryConfigWith(String appIdParam, IResponse<com.alibaba.fastjson.JSONObject> callback) {
        NetworkFacade.findEntry(RequestParams.buildUrl(StringDecoder.decode("") + appIdParam))
                .request(callback);
    }

    public void queryBoolean(IResponse<Boolean> callback) {
        NetworkFacade.findEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                .request(callback);
    }

    public void submitFlag(boolean flag, String name, IResponse<com.alibaba.fastjson.JSONObject> callback) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                .put(StringDecoder.decode(""), name)
                .put(StringDecoder.decode(""), flag)
                .put(StringDecoder.decode(""), FlagStore.isEnabled())
                .request(callback);
    }

    public void queryStatus(IResponse<com.alibaba.fastjson.JSONObject> callback) {
        NetworkFacade.findEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                .request(callback);
    }

    public void reportDeviceState(Context context, Action<Unit> callback) {
        android.telephony.TelephonyManager manager = (android.telephony.TelephonyManager)
                context.getSystemService(StringDecoder.decode(""));
        // 1 when a SIM card is present and its state is known
        int dev4 = (manager == null || manager.getSimState() == android.telephony.TelephonyManager.SIM_STATE_UNKNOWN
                || manager.getSimState() == android.telephony.TelephonyManager.SIM_STATE_ABSENT) ? 0 : 1;
        java.util.Random random = new java.util.Random();
        int dev3;
        try {
            dev3 = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            dev3 = -1;
        }

        boolean stage1 = ProviderRouter.getInstance().getLnProvider().isSdkFlag();
        boolean stage2 = ProviderRouter.getInstance().getLnProvider().isFlagEnabled();

        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                .put(StringDecoder.decode(""), NetUtil.isVPN() ? StringDecoder.decode("") : StringDecoder.decode(""))
                .put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(context) ? StringDecoder.decode("") : StringDecoder.decode(""))
                .put(StringDecoder.decode(""), Machine.isOpenUsbDebug(context) ? StringDecoder.decode("") : StringDecoder.decode(""))
                .put(StringDecoder.decode(""), String.valueOf(random.nextInt(2)))
                .put(StringDecoder.decode(""), String.valueOf(random.nextInt(2)))
                .put(StringDecoder.decode(""), String.valueOf(random.nextInt(2)))
                .put(StringDecoder.decode(""), dev4 != 0 ? StringDecoder.decode("") : StringDecoder.decode(""))
                .put(StringDecoder.decode(""), stage1 ? StringDecoder.decode("") : StringDecoder.decode(""))
                .put(StringDecoder.decode(""), stage2 ? StringDecoder.decode("") : StringDecoder.decode(""))
                .put(StringDecoder.decode(""), dev3 == 1 ? StringDecoder.decode("") : StringDecoder.decode(""))
                .request(new IResponse<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                        if (callback != null) callback.invoke();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (callback != null) callback.invoke();
                    }
                });
    }

    public void syncOnce() {
        long flag = MmkvUtils.getLongDefault(StringDecoder.decode(""));

        if (flag != 0) {
            return;
        }

        NetworkFacade.findEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                .request(new IResponse<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        String r = StringDecoder.decode("");
                    }
                });
    }

    public void queryGroups(IResponse<List<GroupInfoBean>> callback) {
        NetworkFacade.findEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                .request(callback);
    }

    public void queryToggle(IResponse<Boolean> callback) {
        NetworkFacade.findEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                .request(callback);
    }

    public void submitValue(String value) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                .put(StringDecoder.decode(""), value)
                .request(new IResponse<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                        String r = StringDecoder.decode("");
                        String r2 = StringDecoder.decode("");
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        String r = StringDecoder.decode("");
                        String r2 = StringDecoder.decode("");
                    }
                });
    }

    public void queryDetail(IResponse<com.alibaba.fastjson.JSONObject> callback) {
        NetworkFacade.findEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                .request(callback);
    }
}
