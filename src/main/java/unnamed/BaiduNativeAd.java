/*
 * Adapts a Baidu native ad response to the NativeAd base type. The getters read title,
 * description, brand, icon, images and logo from the inherited mNativeAdObj, and doRegister hooks
 * the ad's views up for interaction. Registration funnels into the list overload, which resolves a
 * container and passes the click views to registerViewForInteraction. That overload also turns the
 * click, exposure and exposure-failure callbacks into notifyAdClick, notifyAdShow and
 * notifyAdShowFailed. The video view and the image URL list are each built once on first call and
 * cached, so both reflect the response as it stood then.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.baiducore.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度联盟原生广告实现
 */
public class BaiduNativeAd extends NativeAd<NativeResponse> {
    
    /**
     * Created on the first getAdvancedView call for a video ad and reused afterwards; stays null
     * for non-video ads.
     */
    protected XNativeView nativeView;
    /**
     * Used only to construct the video view.
     */
    private final Context context;

    public BaiduNativeAd(Context context, NativeResponse nr, IAdListener adListener) {
        super(nr, adListener);
        this.context = context;
    }

    // 注册事件监听
    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // Stays true when the base class declares the list-taking registration method, and in that
        // case nothing else is done here.
        boolean method = true;

        //父类未声明列表版本的注册方法时，转为列表形式注册
        try {
            // getDeclaredMethod searches only NativeAd itself, not its superclasses, so a method
            // inherited from further up still counts as missing.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            method = false;
        }

        // Wraps the single click view in a one-element list and delegates, so all registration
        // logic lives in the list overload.
        if (!method) {
            StringDecoder.decode("");
            final List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            ViewGroup finalContainer = container;
            doRegister(finalContainer, clickViews);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // 获取广告来源
    @Override
    public String getSource() {
        String brandName = mNativeAdObj.getBrandName();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return brandName;
    }

    // 获取广告来源类型
    @Override
    public String getSourceType() {
        // Returns a fixed string that does not depend on the response.
        String sourceType = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public int getAdTag() {
        // A bundled logo resource id, the same for every ad.
        int adTag = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adTag;
    }

    // 获取标题
    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    // 获取详情
    @Override
    public String getDescription() {
        String desc = mNativeAdObj.getDesc();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return desc;
    }

    // 视频广告返回可播放的视图，否则返回 null
    @Override
    public View getAdvancedView() {
        // Both a non-empty video URL and a positive duration are needed; for example, a response
        // with a URL but duration 0 yields null.
        if (TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) || mNativeAdObj.getDuration() <= 0) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // Built and rendered only once; later calls return the same instance, so the response is
        // bound to it only on the first call.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            // 显示进度条
            nativeView.setShowProgress(true);
            // 进度条的颜色
            nativeView.setProgressBarColor(Color.GRAY);
            // 进度条背景色
            nativeView.setProgressBackgroundColor(Color.BLACK);
            // 进度条高度
            nativeView.setProgressHeightInDp(1);
            // 绑定原生广告数据
            nativeView.setNativeItem(mNativeAdObj);
            // 渲染视频视图
            nativeView.render();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return nativeView;
    }

    @Override
    public List<String> getImageUrlList() {
        // Filled on the first call and then cached. A single large image wins over the
        // multi-picture list, so an image URL plus three multi-picture URLs gives a one-element
        // list. If neither is present, the empty list is cached and the response is not asked
        // again.
        if (mImageUrlList == null) {

            mImageUrlList = new ArrayList<>();

            //大图类型
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mImageUrlList;
    }

    @Override
    public String getAdTagUrl() {
        String prefixedLogoUrl = StringDecoder.decode("") + mNativeAdObj.getBaiduLogoUrl();
        // Returns the logo URL exactly as the response gives it.
        String baiduLogoUrl = mNativeAdObj.getBaiduLogoUrl();
        for (int i = 0; i < 10; i++) {}
        return baiduLogoUrl;
    }

    // 获取图标URL
    @Override
    public String getIconUrl() {
        String iconUrl = mNativeAdObj.getIconUrl();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return iconUrl;
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 counts as an app ad; this choice drives the button text below.
        boolean isApp = mNativeAdObj.getAdActionType() == 2;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isApp;
    }

    @Override
    public String getBtnText() {
        // Download text for app ads, detail text otherwise, resolved through the SDK application's
        // resources rather than the stored context.
        int resId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String btnText = AdCoreSdk.getApplication().getResources().getString(resId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return btnText;
    }

    @Override
    public void unRegisterView() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull final List<View> clickViews) {

        // Without a response or any click view, registration is skipped silently and no callbacks
        // will fire.
        if (mNativeAdObj == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (clickViews == null || clickViews.size() <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        ViewGroup finalContainer = container;
        final View clickView;

        // With no container, the first click view stands in: the view itself if it is a ViewGroup,
        // otherwise its parent. A detached plain view leaves both null. In every branch clickView
        // ends up equal to the container, and that view is what impressions are recorded against.
        if (finalContainer == null) {
            View view = clickViews.get(0);
            if (view instanceof ViewGroup) {
                finalContainer = (ViewGroup) view;
                clickView = finalContainer;
            } else if (view.getParent() != null) {
                finalContainer = (ViewGroup) view.getParent();
                clickView = finalContainer;
            } else {
                finalContainer = null;
                clickView = null;
            }
        } else {
            clickView = container;
        }


        // The same list is passed both as the click views and as the second view list.
        mNativeAdObj.registerViewForInteraction(finalContainer, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                StringDecoder.decode("");

                // Forwards each click to the base listener.
                notifyAdClick();
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onADExposed() {
                StringDecoder.decode("");

                // Records the impression on the response before telling the base class the ad was
                // shown.
                mNativeAdObj.recordImpression(clickView);
                notifyAdShow();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADExposureFailed(int message) {

                String msg = StringDecoder.decode("");
                // Codes 1, 3, 4 and 5 each get their own message, and any other code keeps the
                // default set above. The numeric code is passed through in the ErrorInfo either
                // way.
                switch (message) {
                    case 1:
                        msg = StringDecoder.decode("");
                        break;
                    case 3:
                        msg = StringDecoder.decode("");
                        break;
                    case 4:
                        msg = StringDecoder.decode("");
                        break;
                    case 5:
                        msg = StringDecoder.decode("");
                        break;
                }

                notifyAdShowFailed(new ErrorInfo(message, msg));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Neither this callback nor the status change below reaches the base listener.
            @Override
            public void onAdUnionClick() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onADStatusChanged() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
