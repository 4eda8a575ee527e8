/*
 * Adapts a NativeResponse feed ad to the NativeAd base class. The getters read title, description,
 * icon, brand, logo and image URLs from the wrapped response (mNativeAdObj), and getAdvancedView
 * builds one XNativeView that renders it. Registration goes through the list form of doRegister,
 * which picks a container and hands the click views to registerViewForInteraction. The listener it
 * installs records the impression and forwards exposure and clicks to notifyAdShow and
 * notifyAdClick. nativeView and mImageUrlList are filled on first use and reused on later calls.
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
import com.xm.ark.baiducore.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度信息流广告
 */


public class BaiduNativeAd3 extends NativeAd<NativeResponse> {
    /**
     * Created by the first getAdvancedView call and returned on every later call, so the response
     * is rendered into a single view.
     */
    private XNativeView nativeView;
    /**
     * Kept from the constructor and used only to construct the XNativeView.
     */
    private Context context;

    public BaiduNativeAd3(Context context, NativeResponse obj, IAdListener listener) {
        super(obj, listener);
        this.context = context;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        // Only when the lookup below fails does this overload wrap clickView in a one-element list
        // and delegate to the list overload; when the method is found, the delegation is skipped.
        boolean isFind = false;
        try {
            // getDeclaredMethod searches only NativeAd's own declarations, not inherited ones, and
            // throws NoSuchMethodException when nothing matches the name from StringDecoder with
            // (ViewGroup, List) parameters, which leaves isFind false.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            isFind = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!isFind) {
            StringDecoder.decode("");
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(clickView);
            doRegister(adContainer, clickViewList);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public int getAdTag() {
        // Logo drawable bundled with the module, returned as a resource id rather than a URL.
        final int renturnValue = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        for (int i = 0; i < 10; i++) {

        }
        return renturnValue;
    }

    @Override
    public String getAdTagUrl() {
        final String returnValue = mNativeAdObj.getBaiduLogoUrl();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return returnValue;
    }

    @Override
    public View getAdvancedView() {
        // The progress bar is set to a 1 dp gray bar on a black track, and setNativeItem must come
        // before render so the view has content to draw.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();
        }
        final XNativeView returnValue = nativeView;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return returnValue;
    }

    @Override
    public String getBtnText() {
        // The label depends on isIsApp: action type 2 gives the download string and any other type
        // gives the detail string. It is resolved through the application's resources, so no
        // Context field is needed.
        int resId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String returnValue = AdCoreSdk.getApplication().getResources().getString(resId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return returnValue;
    }

    @Override
    public String getDescription() {
        final String returnValue = mNativeAdObj.getDesc();
        for (int i = 0; i < 10; i++) {

        }
        return returnValue;
    }

    @Override
    public String getIconUrl() {
        final String returnValue = mNativeAdObj.getIconUrl();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return returnValue;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once: a non-empty single image URL wins, and the multi-picture URLs
        // are used only when it is empty. For example, an empty getImageUrl with multi pics
        // ["a","b"] yields ["a","b"]. If both are empty, the list stays empty, non-null, and is
        // not rebuilt later.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());

            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        final List<String> returnValue = mImageUrlList;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return returnValue;
    }

    @Override
    public String getSource() {
        final String returnValue = mNativeAdObj.getBrandName();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return returnValue;
    }

    @Override
    public String getSourceType() {
        // A fixed string from StringDecoder, independent of the wrapped response.
        String returnValue = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return returnValue;

    }

    @Override
    public String getTitle() {
        final String returnValue = mNativeAdObj.getTitle();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return returnValue;
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 counts as an app ad; getBtnText uses this result to choose its label.
        final boolean renturnValue = mNativeAdObj.getAdActionType() == 2;
        for (int i = 0; i < 10; i++) {

        }
        return renturnValue;
    }

    @Override
    public void unRegisterView() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {

        // Needs a response and at least one click view; otherwise nothing is registered and no
        // show or click callbacks will fire.
        if (mNativeAdObj != null && clickViewList != null && clickViewList.size() > 0) {
            ViewGroup adContainer = container;

            // Fallback container: the first click view itself if it is a ViewGroup, else its
            // parent. If it is neither and has no parent, adContainer stays null.
            if (adContainer == null) {
                // 没有容器时取第一个点击View或其父View作为容器
                View firstClickView = clickViewList.get(0);
                if (firstClickView instanceof ViewGroup) {
                    adContainer = (ViewGroup) firstClickView;
                } else if (firstClickView.getParent() != null) {
                    // getParent returns a ViewParent, so this cast throws ClassCastException if
                    // the parent is not a ViewGroup.
                    adContainer = (ViewGroup) firstClickView.getParent();
                }
            }
            // Effectively final copy so the anonymous listener can capture the chosen container.
            final View finalAdContainer = adContainer;
            // The same list is passed as both the clickable views and the creative views.
            mNativeAdObj.registerViewForInteraction(adContainer, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // The impression is recorded against the container chosen above before the
                    // base class is notified of the show.
                    mNativeAdObj.recordImpression(finalAdContainer);
                    notifyAdShow();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADStatusChanged() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    notifyAdClick();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdUnionClick() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
