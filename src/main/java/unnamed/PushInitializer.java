/*
 * Chooses and starts one vendor push SDK. startPush reads the device risk level and maps it
 * through resolvePushType, where level 1 becomes 4 when Heytap push is supported. It then asks
 * PushNetController whether that type is allowed. initDevicePush receives that type, or 1 (Getui)
 * when the status is false, the JSON fails or the request fails. initDevicePush records pushType
 * and dispatches: 2 secondary, 3 Xiaomi (main process only), 4 Oppo, 5 Meizu, 6 Vivo, and anything
 * else Getui. init must run first because initGetuiPush uses the context that init stores.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.igexin.sdk.PushManager;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.stepaward.push.PushTokenReporter;
import com.obraren.stepaward.push.SecondaryPushHelper;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.OperatorUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/push/provider/PushProviderService")
public class PushInitializer implements InProvider {
    /**
     * 设备注册的推送类型
     */
    private int pushType;
    /**
     * Application context stored by init and used only by initGetuiPush; before init it is null.
     */
    private Context appContext;

    @Override
    public void init(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public void initDevicePush(Context context, int type) {
        String message = "initDevicePush:" + type;

        // pushType is recorded before the switch; case 6 may overwrite it with 1.
        pushType = type;
        switch (pushType) {
            case 3:
                //小米推送
                if (isMainProcess(context)) {
                    initXiaomiPush(context);
                }
                break;
            // Although default sits between cases, a switch matches it only when no label fits, so
            // types such as 1 or 7 end up here.
            default:
                //个推 默认使用个推
                initGetuiPush();
                break;
            case 4:
                initOppoPush(context);
                break;
            case 2:
                initSecondaryPush(context);
                break;
            case 5:
                initMeizuPush(context);
                break;
            case 6:
                // Vivo push is started only on API 23 and above. Older devices fall back to Getui
                // and record pushType as 1.
                if (Build.VERSION.SDK_INT >= 23) {
                    initVivoPush(context);
                } else {
                    initGetuiPush();
                    pushType = 1;
                }
                break;
        }
    }

    public void initOppoPush(final Context context) {
        try {
            //8.0 需创建channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(
                        context.getPackageName(),
                        context.getPackageName(),
                        NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }
            // Registers with the app key and secret from KnProvider; the token arrives later in
            // onRegister.
            HeytapPushManager.register(context, ProviderRouter.getInstance().getKnProvider().getOppoAppKey(),
                    ProviderRouter.getInstance().getKnProvider().getOppoAppSecret(), new ICallBackResultService() {
                        //注册回调，可在此获得token
                        @Override
                        public void onRegister(int responseCode, String registerID) {
                            String codeMessage = "oppo推送 responseCode" + responseCode;
                            // Response code 0 means success, and the register id is reported with
                            // push type 4.
                            if (responseCode == 0) {
                                String message = "oppo注册成功 registerId:" + registerID;
                                PushTokenReporter.getInstance(context).reportToken(4, registerID);
                            } else {
                                String message = "oppo注册失败 responseCode=" + responseCode + ",msg=" + registerID;
                            }
                        }

                        @Override
                        public void onUnRegister(int responseCode) {
                        }

                        //获取原有通知栏状态回调
                        @Override
                        public void onGetNotificationStatus(int responseCode, int status) {
                        }

                        //获取原有推送状态回调
                        @Override
                        public void onGetPushStatus(int responseCode, int status) {
                        }

                        //设置推送时间回调,即设置哪些时段不推送
                        @Override
                        public void onSetPushTime(int responseCode, String pushTime) {
                        }

                        @Override
                        public void onError(int responseCode, String message) {
                            String errorMessage = "oppo推送 responseCode=" + responseCode + ",msg=" + message;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initGetuiPush() {
        PushManager.getInstance().initialize(appContext);
    }

    public void initXiaomiPush(Context context) {
        // The risk level is read again here, and registration goes ahead only when it is 3.
        if (DeviceInfo.getRiskLevel() != 3) {
            return;
        }
        //初始化push推送服务
        MiPushClient.registerPush(context, ProviderRouter.getInstance().getKnProvider().getXiaomiAppId(), ProviderRouter.getInstance().getKnProvider().getXiaomiAppKey());

        //打开Log
        LoggerInterface newLogger = new LoggerInterface() {

            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                String message = "" + content;
            }

            @Override
            public void log(String content) {
                // ignore
            }
        };
        // Installs a logger that discards everything it is given.
        Logger.setLogger(context, newLogger);
    }

    private boolean isMainProcess(Context context) {
        String curProcess = AppUtils.getCurProcessName(context);
        // The main process is the one whose name equals the package name.
        return context.getPackageName().equals(curProcess);
    }

    /**
     * 启动推送服务
     * 根据风控数来启动对应的sdk
     */
    @Override
    public void startPush(final Context context) {
        final Context appCtx = context.getApplicationContext();
        //获取当前 Level
        final int riskLevel = DeviceInfo.getRiskLevel();
        String typeMessage = "type : " + riskLevel;
        // The Heytap SDK is initialized before resolvePushType queries isSupportPush.
        HeytapPushManager.init(context, OperatorUtils.isCheckEnabled());
        //通过风控数 启动对应的推送sdk
        final int initType = resolvePushType(appCtx, riskLevel);
        PushNetController.getInstance(appCtx).requestPushStatus(initType, new IResponse() {
            @Override
            public void onSuccess(Object result) {
                String response = (String) result;
                try {
                    String log = "initDevicePush:" + response;
                    // A reply without a boolean "status" throws JSONException, which leads to the
                    // Getui fallback below.
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isNeed = jsonObject.getBoolean("status");
                    if (isNeed) {
                        initDevicePush(context, initType);
                    } else {
                        // A false status ignores the resolved type and starts Getui (type 1).
                        initDevicePush(context, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    //如果json,解析失败,按照默认初始化使用个推
                    initDevicePush(context, 1);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                String log = "" + message;
                // 默认使用个推,初始化
                initDevicePush(appCtx, 1);
            }
        });
    }

    private int resolvePushType(Context context, int type) {
        // For example, level 1 on a device that supports Heytap push returns 4; level 2 returns 2
        // unchanged.
        if (type == 1 && HeytapPushManager.isSupportPush(context)) {
            return 4;
        }
        return type;
    }

    public void initVivoPush(Context context) {
        try {
            PushClient.getInstance(context).initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        PushClient.getInstance(context).turnOnPush(state -> {
            // State 0 is treated as success, and the reg id is reported as type 6 only when it is
            // non-empty.
            if (state == 0) {
                String regId = PushClient.getInstance(context).getRegId();
                String message = "Vivo turnOnPush success  " + regId;
                if (!TextUtils.isEmpty(regId)) {
                    PushTokenReporter.getInstance(context).reportToken(6, regId);
                }
            }
        });
    }

    public void initMeizuPush(Context context) {
        // Meizu registration uses the app id and key from KnProvider; no result callback is
        // handled here.
        com.meizu.cloud.pushsdk.PushManager.register(context, ProviderRouter.getInstance().getKnProvider().getMeizuAppId(), ProviderRouter.getInstance().getKnProvider().getMeizuAppKey());
    }

    /**
     * 启动次级 推送
     */
    public void initSecondaryPush(Context context) {
        // The secondary push starts only when the current risk level is 2.
        if (DeviceInfo.getRiskLevel() != 2) {
            return;
        }
        SecondaryPushHelper.start(context);
    }
}
