/*
 * Opens or shares a WeChat mini program through the WeChat open SDK, using the app id from
 * AdCoreSdk. launchMiniProgram sends a launch request at once. shareMiniProgram first loads the
 * thumbnail from url; once it has loaded, it builds a share-to-chat message and sends it on a
 * global worker thread. Both return without doing anything when the mini-program id is empty.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class WechatUtils {


    /**
     *
     * @param context
     * @param userName      小程序 ID
     * @param releaseType   true 打开正式版(0)，false 打开体验版(2)
     */
    public static void launchMiniProgram(Context context, String userName, String path, boolean releaseType) {

        // Without a mini-program id there is nothing to launch, so return before the API object is
        // created.
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        String wxAppId = AdCoreSdk.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        if (!TextUtils.isEmpty(path))  {
            req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = releaseType ? 0 : 2;// 正式版:0，体验版:2
        api.sendReq(req);
    }

    /**
     * The share is sent only from onLoadingComplete, so if the thumbnail fails to load, no message
     * goes out. releaseType maps to type 0 when true and 2 when false, as in launchMiniProgram.
     */
    public static void shareMiniProgram(Context context, String userName, String path, String url, String title, boolean releaseType) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        ImageLoader.getInstance().loadImage(url, ImageOptionUtils.getDefaultOption(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The message is built and sent on a worker thread instead of the image loader's
                // callback thread.
                ThreadUtils.runInGlobalWorkThread(() -> {

                    IWXAPI api = WXAPIFactory.createWXAPI(context, AdCoreSdk.getWxAppId());
                    // 初始化一个WXMiniProgramObject对象
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = StringDecoder.decode(""); // 兼容低版本的网页链接
                    miniProgramObj.miniprogramType = releaseType ? 0 : 2;// 正式版:0，测试版:1，体验版:2
                    miniProgramObj.userName = userName;     // 小程序原始id
                    miniProgramObj.path = path;            //小程序页面路径
                    // 用WXMiniProgramObject对象初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    msg.title = title;
                    msg.setThumbImage(loadedImage);
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "";
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
                    api.sendReq(req);

                });
            }
        });
    }



}
