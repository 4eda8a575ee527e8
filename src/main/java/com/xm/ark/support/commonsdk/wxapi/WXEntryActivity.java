/*
 * Receives the requests and responses that WeChat delivers to the app, and turns a successful
 * login authorization into a full login result. onCreate and onNewIntent pass each intent to the
 * WeChat API, which calls onReq or onResp; both of those end by finishing the activity. For a
 * successful auth response, the code is sent out through HttpsThread, and the replies come back to
 * MyHandler on the thread that created it. A what 1 reply carries the credential result and, on
 * success, starts a second request whose what 4 reply carries user info. The caller's source value
 * moves from tempFrom to pendingFrom and then, through a what 11 message, into the handler's from
 * field, which tags the IWeChatService notifications.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信交互Activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String logTag = StringDecoder.decode("");


    /**
     * Created in onCreate on the activity's thread, so HttpsThread replies and what 11 messages
     * are all handled on that thread's looper, one at a time and in queue order.
     */
    private MyHandler handler;

    /**
     * Source value for the current response; taken from tempFrom for auth responses and reset to 0
     * for other responses before being sent to the handler.
     */
    private int pendingFrom;

    /**
     * Set outside this class before a login starts; onResp copies it into pendingFrom when it is
     * non-zero and always clears it for auth responses, so each value serves one login.
     */
    public static int tempFrom;

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is created before any intent is handled, because onNewIntent also uses wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, AdCoreSdk.getSceneParams().getWxAppId(), false);
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            // handleIntent routes the intent back into onReq or onResp of this activity;
            // exceptions are printed and otherwise ignored.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * 微信向应用发起请求时回调，处理后关闭页面
     *
     * @param baseReq 微信的请求
     */
    @Override
    public void onReq(BaseReq baseReq) {
        // Auth requests and unknown types do nothing here; every branch still reaches the finish
        // call below.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                break;
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                launchAppAndFinish();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                showMessageInfo((ShowMessageFromWX.Req) baseReq);
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * 微信返回请求结果时回调；登录授权成功时用 code 继续请求凭证，否则直接通知结果
     *
     * @param baseResp 微信的响应
     */
    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        // Maps the error code to a text message; the default branch covers any code not listed,
        // including negative ones.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = StringDecoder.decode("");
                break;
            default:
                result = StringDecoder.decode("");
                break;
        }
        String detail = result + StringDecoder.decode("") + baseResp.errCode;
        //登录时优先使用暂存的来源值，用后清空
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = ((SendAuth.Resp) baseResp).code;
            // A tempFrom value of 0 leaves pendingFrom unchanged, so a source recorded earlier is
            // reused.
            if (tempFrom != 0) {
                pendingFrom = tempFrom;
            }
            tempFrom = 0;
            // The credential request runs only when the code is non-empty and the error code is
            // ERR_OK; otherwise the failure is reported right away with the error code and its
            // text.
            if (!TextUtils.isEmpty(code) && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                String url = StringDecoder.decode("") + code;
                // The formatted request embeds the app id, the app secret and the code, and its
                // reply arrives at the handler as what 1.
                sendWxAPI(handler, String.format(StringDecoder.decode(""), AdCoreSdk.getSceneParams().getWxAppId(),
                        AdCoreSdk.getSceneParams().getWxSecret(), code), 1);
            } else {
                StringDecoder.decode("");
                WxLoginResult loginResult = new WxLoginResult();
                loginResult.setResultCode(baseResp.errCode);
                loginResult.setErrMsg(result);
                // Queues the what 11 message so that the handler's from matches the value passed
                // with this notification.
                int currentFrom = sendFromMessage();
                ModuleService.getService(IWeChatService.class).notifyResult(currentFrom, loginResult);
            }
        } else {
            pendingFrom = 0;
        }
        // notifyOnResp receives the raw response for every response type, after any login-specific
        // handling above.
        int currentFrom = sendFromMessage();
        ModuleService.getService(IWeChatService.class).notifyOnResp(currentFrom, baseResp);
        finish();
    }


    /**
     * Static, holding the activity only weakly, so pending replies do not keep a finished activity
     * alive. It keeps from and loginResult between messages.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<WXEntryActivity> activityRef;

        /**
         * Set only by what 11 messages, and read by the what 1 and what 4 cases when they notify.
         */
        private int from;

        /**
         * Built in case 1 and completed in case 4, so case 4 relies on an earlier successful case
         * 1.
         */
        private WxLoginResult loginResult;

        public MyHandler(WXEntryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            String result = StringDecoder.decode("") + what;
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // 用 code 换取凭证的请求结果
                case 1:
                    StringDecoder.decode("");
                    // The activity may already be finished and collected, so the weak reference is
                    // checked before it is used.
                    if (activityRef.get() != null) {
                        activityRef.get().logBundle(bundle);
                    }
                    try {
                        // An empty reply from a failed request yields the default empty string,
                        // and new JSONObject throws JSONException, which ends in the null
                        // notification below.
                        result = bundle.getString(StringDecoder.decode(""), "");
                        JSONObject jsonObject = new JSONObject(result);
                        String jsonText = StringDecoder.decode("") + jsonObject;

                        // A missing code field counts as 0, which this code treats as success.
                        int code = jsonObject.optInt(StringDecoder.decode(""), 0);
                        String errMsg = jsonObject.optString(StringDecoder.decode(""));
                        String openId = jsonObject.optString(StringDecoder.decode(""));
                        String accessToken = jsonObject.optString(StringDecoder.decode(""));
                        String refreshToken = jsonObject.optString(StringDecoder.decode(""));
                        String scope = jsonObject.optString(StringDecoder.decode(""));
                        String unionId = jsonObject.optString(StringDecoder.decode(""));
                        // When the expiry field is missing, the expiry defaults to 7200.
                        int expireTime = jsonObject.optInt(StringDecoder.decode(""), 7200);
                        String msg1 = StringDecoder.decode("") + openId + StringDecoder.decode("") + accessToken + StringDecoder.decode("") + refreshToken + StringDecoder.decode("") + scope;
                        loginResult = new WxLoginResult();
                        loginResult.setResultCode(code);
                        loginResult.setErrMsg(errMsg);
                        loginResult.setOpenId(openId);
                        loginResult.setAccessToken(accessToken);
                        loginResult.setRefreshToken(refreshToken);
                        loginResult.setScope(scope);
                        loginResult.setExpireIn(expireTime);
                        loginResult.setUnionId(unionId);
                        // On success, the token and openId are formatted into a second request
                        // whose reply arrives as what 4; on failure, the partly filled result is
                        // reported at once.
                        if (code == 0) {
                            String url = String.format(StringDecoder.decode(""), accessToken, openId);
                            sendWxAPI(this, url, 4);
                        } else {
                            ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(this.from), loginResult);
                        }
                    } catch (JSONException e) {
                        // 凭证请求失败或结果无法解析：以失败结果通知
                        ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(this.from), null);
                    }
                    break;
                // 用户信息的请求结果
                case 4:
                    // An empty reply message has no data, so result is null, the parsing is
                    // skipped, and the finally block reports the login without user info.
                    result = bundle.getString(StringDecoder.decode(""));

                    try {
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            String headIcon = jsonObject.getString(StringDecoder.decode(""));
                            // The nickname is re-encoded with the first charset that round-trips
                            // it, then decoded with a fixed charset.
                            String charset = detectCharset(jsonObject.getString(StringDecoder.decode("")));
                            String nickName = new String(jsonObject.getString(StringDecoder.decode("")).getBytes(charset), StringDecoder.decode(""));
                            int sex = jsonObject.optInt(StringDecoder.decode(""));
                            String province = jsonObject.getString(StringDecoder.decode(""));
                            String city = StringDecoder.decode("") + jsonObject.getString(StringDecoder.decode(""));
                            String country = jsonObject.getString(StringDecoder.decode(""));
                            String language = jsonObject.getString(StringDecoder.decode(""));
                            WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
                            userInfo.setCity(city);
                            userInfo.setCountry(country);
                            userInfo.setNickName(nickName);
                            userInfo.setProvince(province);
                            userInfo.setSex(sex);
                            userInfo.setIconUrl(headIcon);
                            userInfo.setLanguage(language);
                            loginResult.setUserInfo(userInfo);
                        }
                    } catch (JSONException | UnsupportedEncodingException e) {
                    } finally {
                        int currentFrom = WeChatService.toFrom(this.from);
                        ModuleService.getService(IWeChatService.class).notifyResult(currentFrom, loginResult);
                    }
                    break;
                // 记录本次请求的来源
                case 11:
                    try {
                        // Records the source that sendFromMessage converted through
                        // WeChatService.toFrom.
                        this.from = bundle.getInt(StringDecoder.decode(""));
                    } catch (Exception exception) {
                    }
            }
        }
    }

    /**
     * Tries each candidate charset in array order and returns an empty string when none
     * round-trips; a charset name that fails to encode is skipped by the catch.
     */
    private static String detectCharset(String raw) {
        String[] stats = {StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")};
        // 返回第一个能原样往返编解码该字符串的字符集
        for (String stat : stats) {
            try {
                if (raw.equals(new String(raw.getBytes(stat), stat))) {
                    return stat;
                }
            } catch (Exception e) {
            }
        }
        return "";
    }

    private void logBundle(Bundle bundle) {

        // Reads every key of the reply bundle without changing it.
        for (String key : bundle.keySet()) {
            StringDecoder.decode("");
            String s = StringDecoder.decode("") + key + StringDecoder.decode("") + bundle.get(key);
        }
    }

    /**
     * Converts pendingFrom once and both returns the result and hands it to the handler, so the
     * caller and the handler use the same value.
     */
    private int sendFromMessage() {
        int currentFrom = WeChatService.toFrom(pendingFrom);
        Message message = Message.obtain();
        message.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(""), currentFrom);
        message.setData(bundle);
        handler.sendMessage(message);
        return currentFrom;
    }

    private void showMessageInfo(ShowMessageFromWX.Req req) {
        WXMediaMessage message = req.message;
        // Casts the media object to WXAppExtendObject, so any other media type causes a
        // ClassCastException here.
        WXAppExtendObject extendObject = (WXAppExtendObject) message.mediaObject;
        StringBuffer buffer = new StringBuffer();
        buffer.append(StringDecoder.decode("")).append(message.description).append("\n")
                .append(StringDecoder.decode("")).append(extendObject.extInfo)
                .append("\n")
                .append(StringDecoder.decode("")).append(extendObject.filePath);
    }

    private void launchAppAndFinish() {
        // Opens this app's own package before closing the entry activity.
        AppUtils.launchApp(getApplicationContext(), getPackageName());
        finish();
    }

    /**
     * Runs one request off the UI thread and always answers replyHandler with messageWhat: with
     * data on success, or as an empty message when the request fails.
     */
    static class HttpsThread extends Thread {
        private Handler replyHandler;
        private String url;
        private int messageWhat;

        public HttpsThread(Handler anHandler, String anUrl, int what) {
            replyHandler = anHandler;
            url = anUrl;
            messageWhat = what;
        }

        @Override
        public void run() {
            try {
                // 5 表示以字节形式下载
                if (messageWhat == 5) {
                    // A status of 300 or above gives null bytes, which are still put into the
                    // bundle and sent.
                    byte[] requestData = downloadBytes(url);
                    Message message = Message.obtain();
                    message.what = messageWhat;

                    Bundle bundle = new Bundle();
                    bundle.putByteArray(StringDecoder.decode(""), requestData);
                    message.setData(bundle);
                    replyHandler.sendMessage(message);

                } else {
                    URL httpUrl = new URL(url);
                    // The cast allows only HTTPS URLs; any other scheme throws ClassCastException,
                    // which the outer catch turns into an empty message.
                    HttpsURLConnection conn = (HttpsURLConnection) httpUrl.openConnection();
                    conn.setAllowUserInteraction(false);
                    conn.setInstanceFollowRedirects(true);
                    conn.setRequestMethod(StringDecoder.decode(""));
                    conn.connect();
                    //完成之后告诉Handler下载的结果已经出来了，请处理！
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream instream = conn.getInputStream();
                        // The reader has an 8-character buffer. Each line is stored with a newline
                        // after it, so a one-line body "{...}" comes out as "{...}\n".
                        BufferedReader reader = new BufferedReader(new InputStreamReader(instream, StringDecoder.decode("")), 8);
                        StringBuilder builder = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            builder.append(line).append("\n");
                        }
                        instream.close();
                        String httpResult = builder.toString();
                        //传递数据给Handler
                        Message message = Message.obtain();
                        message.what = messageWhat;

                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.decode(""), httpResult);
                        message.setData(bundle);

                        replyHandler.sendMessage(message);
                    } else {
                        // Any status other than 200 sends the same empty message as an exception,
                        // which the handler treats as a failure.
                        replyHandler.sendEmptyMessage(messageWhat);
                    }
                }
            } catch (Exception e) {
                //当程序执行到这一部分代表下载出错了，同样告诉Handler，由它报告失败
                replyHandler.sendEmptyMessage(messageWhat);
            }
        }

        private static byte[] downloadBytes(String baseURL) throws Exception {

            HttpURLConnection conn = (HttpURLConnection) new URL(baseURL).openConnection();
            if (conn == null) {
                StringDecoder.decode("");
            }
            int code = conn.getResponseCode();
            // Any status from 300 up, redirects included, counts as no data.
            if (code >= 300) {
                conn.disconnect();
                return null;
            }

            InputStream instream = conn.getInputStream();
            byte[] ret = readStream(instream);
            conn.disconnect();
            return ret;
        }

        private static byte[] readStream(InputStream is) throws IOException {
            // Copies the stream in chunks of up to 1024 bytes until read returns -1, then closes
            // both streams.
            byte[] data = new byte[1024];
            int len = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((len = is.read(data)) != -1) {
                baos.write(data, 0, len);
            }
            byte[] result = baos.toByteArray();
            baos.close();
            is.close();
            return result;
        }
    }

    /**
     * Returns right away; the result comes later as a message with the given what on the handler's
     * looper.
     */
    public static void sendWxAPI(Handler handler, String url, int what) {
        new HttpsThread(handler, url, what).start();
    }

}
