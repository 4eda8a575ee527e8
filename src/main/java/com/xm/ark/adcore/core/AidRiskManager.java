/*
 * Starts the risk-control engine, fetches a device AID from it, reports AID changes to the scene's
 * listener and binds the AID to the logged-in user. startRiskCheck is the entry point. It stops
 * when the context is null or SceneAdParams disables AID risk management. It then calls
 * initRiskEngine and continues to checkAidRisk and fetchAid only when init returns 0. The engine's
 * onFinish callback stores the AID in pendingAid and calls bindUuidFromAid, which asks
 * IUserService to bind it and caches the AID in MMKV on success. The three instance fields are
 * state shared between that callback and the binding path.
 */
package com.xm.ark.adcore.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdk.engine.AIDCallBack;
import com.sdk.engine.AIDParams;
import com.sdk.engine.IDParams;
import com.sdk.engine.RiskControlEngine;
import com.xm.ark.adcore.utils.common.MmkvProvider;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.EventCallback;

/**
 * AID 风控管理器，负责风控引擎初始化、AID 获取及设备与用户绑定。
 */
final class AidRiskManager {

    private static final String prefsName = StringDecoder.decode("");
    private static final String aidPrefKey = StringDecoder.decode("");

    /**
     * lastResultCode and currentAid remember what was last passed to the AID listener, so an
     * identical repeat callback is not delivered again; they are updated only when a listener
     * exists.
     */
    private int lastResultCode;
    private String currentAid;
    /**
     * Latest AID from the engine, set on every callback whether or not the listener fired;
     * bindUuidFromAid reads it.
     */
    private String pendingAid;

    // ============ 判定 ============

    /**
     * 判定当前是否需要进行设备与用户绑定。
     * <p>
     * 绑定条件（全部满足）：
     * <ol>
     *   <li>AID 不为空</li>
     *   <li>用户已登录（有微信用户信息）</li>
     *   <li>本地缓存的 AID 与当前 AID 不相同（防止重复绑定）</li>
     * </ol>
     *
     * @param aid 当前从风控引擎获取到的 AID 值
     * @return true 表示需要执行绑定
     */
    private boolean shouldBindUuid(String aid) {
        if (TextUtils.isEmpty(aid)) {
            StringDecoder.decode("");
            return false;
        }

        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService == null || userService.getWxUserInfo() == null) {
            StringDecoder.decode("");
            return false;
        }

        // The AID is non-empty here, so a missing cache entry (null) never equals it and binding
        // proceeds; only an exact match with the cached value blocks a repeat bind.
        String localAid = MmkvProvider.getMmkv(StringDecoder.decode("")).getString(aidPrefKey, null);
        if (TextUtils.equals(localAid, aid)) {
            StringDecoder.decode("");
            return false;
        }
        return true;
    }

    // ============ 风控引擎初始化 ============

    /**
     * 初始化风控引擎。
     * <p>
     * 使用 MDID 信息中的 OAID 构造风控参数并调用 {@link RiskControlEngine#init}。
     *
     * @param context 应用上下文
     * @return 初始化结果：0 成功，非 0 失败
     */
    private int initRiskEngine(Context context) {
        // getOaid reads AdCoreSdk's MDID info on each call rather than capturing it once, so it
        // returns whatever OAID is current when the engine asks.
        IDParams idParams = new IDParams() {
            @Override
            public String getOaid() {
                return AdCoreSdk.getMdidInfo().getOaid();
            }
        };
        AIDParams aidParams = new AIDParams();
        aidParams.setIDParams(idParams);
        // startRiskCheck treats 0 as success and any other value as failure.
        return RiskControlEngine.init(context, aidParams);
    }

    // ============ AID 获取 ============

    /**
     * 从风控引擎获取 AID（设备唯一标识）。
     * <p>
     * 结果回调中通知 AID 监听器，并尝试执行 {@link #bindUuidFromAid}。
     *
     * @param sceneParams 场景参数，用于在 AID 结果回调中传递给监听器
     * @return 风控引擎返回的调用结果
     */
    private int fetchAid(SceneAdParams sceneParams) {
        return RiskControlEngine.getUUID(new AIDCallBack() {
            @Override
            public void onFinish(String aid, int resultCode) {
                EventCallback aidListener = sceneParams == null ? null : sceneParams.getAidListener();
                // The listener fires if no AID was delivered before, the AID changed, or the
                // result code changed. For example, the same AID first with code 2 and then with
                // code 1 fires twice, because the code differs.
                if (aidListener != null && (TextUtils.isEmpty(currentAid)
                        || !TextUtils.equals(currentAid, aid)
                        || lastResultCode != resultCode)) {

                    lastResultCode = resultCode;
                    currentAid = aid;
                    aidListener.onEvent(resultCode, aid);
                }

                // Set before binding so that every callback attempts a bind; shouldBindUuid
                // filters out empty AIDs, logged-out users and already-cached AIDs.
                pendingAid = aid;

                bindUuidFromAid();

                if (LogUtils.isLogEnable()) {
                    String resultCodeMsg = resultCode == 2 ? StringDecoder.decode("")
                            : resultCode == 1 ? StringDecoder.decode("") : StringDecoder.decode("");
                    StringDecoder.decode("");
                    String msg = StringDecoder.decode("") + aid + StringDecoder.decode("") + resultCodeMsg;
                }
            }
        });
    }

    // ============ 风控检查 ============

    /**
     * 检查 AID 风控状态。
     * <p>
     * 调用 {@link #fetchAid} 获取 AID，根据返回结果记录日志。
     *
     * @param sceneParams 场景参数
     */
    void checkAidRisk(SceneAdParams sceneParams) {
        if (sceneParams == null || !sceneParams.isEnableAidRiskManagement()) {
            StringDecoder.decode("");
            return;
        }

        // This is the engine's status for the getUUID call itself; the AID value reaches the code
        // only through onFinish.
        int status = fetchAid(sceneParams);
        if (LogUtils.isLogEnable()) {
            String statusMsg = StringDecoder.decode("");
            if (status == 0) {
                statusMsg = StringDecoder.decode("");
            } else if (status == 1) {
                statusMsg = StringDecoder.decode("");
            } else if (status == -1) {
                statusMsg = StringDecoder.decode("");
            } else if (status == -2) {
                statusMsg = StringDecoder.decode("");
            }
            String msg = StringDecoder.decode("") + statusMsg;
        }
    }

    // ============ 设备与用户绑定 ============

    /**
     * AID 变更后，执行设备与用户的绑定。
     * <p>
     * 仅在满足 {@link #shouldBindUuid} 的全部条件（AID 不为空、已登录、与缓存不同）时才执行绑定，
     * 避免重复绑定或无效绑定。
     */
    void bindUuidFromAid() {
        // The method is package-visible and can run before any callback; pendingAid is then null
        // and shouldBindUuid returns false.
        if (!shouldBindUuid(pendingAid)) {
            return;
        }

        StringDecoder.decode("");

        // A local copy, so the success handler caches the AID that was actually sent even if
        // pendingAid is replaced before the response arrives.
        String aid = pendingAid;
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService == null) {
            return;
        }

        userService.bindUuidFormAid(
                aid,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The cache is written only on success. After an error nothing is stored,
                        // so a later call with the same AID still passes shouldBindUuid and
                        // retries.
                        MmkvProvider.getMmkv(StringDecoder.decode(""))
                                .putString(StringDecoder.decode(""), aid);
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("") + aid;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("") + (error == null
                                ? StringDecoder.decode("") : error.getMessage());
                    }
                });
    }

    // ============ 启动风控检查入口 ============

    /**
     * 初始化风控引擎，成功后进行 AID 风控检查。
     *
     * @param context     应用上下文
     * @param sceneParams 场景参数
     */
    void startRiskCheck(final Context context, final SceneAdParams sceneParams) {
        if (context == null) {
            return;
        }
        if (sceneParams == null || !sceneParams.isEnableAidRiskManagement()) {
            StringDecoder.decode("");
            return;
        }

        // checkAidRisk repeats the null and enable checks, so calling it directly gets the same
        // guard.
        if (initRiskEngine(context) == 0) {
            StringDecoder.decode("");
            checkAidRisk(sceneParams);
        } else {
            StringDecoder.decode("");
        }
    }
}
