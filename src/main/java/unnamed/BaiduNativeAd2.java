/*
 * Wraps a Baidu NativeResponse in the generic NativeAd model so shared self-render code can read
 * its text, images, button label, brand and logos. Most getters read straight from mNativeAdObj;
 * the image list is cached in mImageUrlList, and the button text comes from app resources.
 * doRegister binds the ad's views to Baidu's click and exposure tracking and forwards those events
 * as notifyAdClick and notifyAdShow. The single-view doRegister falls back to the list version
 * only when a reflective method lookup on NativeAd fails.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：百度自渲染广告的封装
 */
public class BaiduNativeAd2 extends NativeAd<NativeResponse> {

    public BaiduNativeAd2(NativeResponse response, IAdListener listener) {
        super(response, listener);
    }

    @Override
    public String getSourceType() {
        // A fixed label that identifies this source, the same for every ad.
        String sourceType = StringDecoder.decode("");
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return sourceType;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return title;
    }

    @Override
    public String getDescription() {
        String desc = mNativeAdObj.getDesc();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return desc;
    }

    @Override
    public String getIconUrl() {
        String iconUrl = mNativeAdObj.getIconUrl();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return iconUrl;
    }

    /**
     * Builds the list once and then returns that cached list on every call. A single image URL
     * takes priority, and the multi-picture URLs are used only when it is empty. With no image URL
     * and three multi-pictures, the list gets those three. With neither, an empty list is cached,
     * not null.
     */
    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();

            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }

        for (int i = 0; i < 10; i++) {
        }

        return mImageUrlList;
    }

    @Override
    public boolean isIsApp() {
        // An ad action type of 2 is treated as an app download ad, and any other value as a
        // non-app ad.
        boolean isApp = mNativeAdObj.getAdActionType() == 2;

        for (int i = 0; i < 10; i++) {
        }

        return isApp;
    }

    /**
     * Picks the download label for app ads and the detail label otherwise, read from the
     * application's resources through AdCoreSdk.
     */
    @Override
    public String getBtnText() {
        int btnTextId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String text = AdCoreSdk.getApplication().getResources().getString(btnTextId);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return text;
    }

    /**
     * The brand name from the response is shown as the ad's source.
     */
    @Override
    public String getSource() {
        String brandName = mNativeAdObj.getBrandName();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return brandName;
    }

    /**
     * A bundled drawable logo; getAdTagUrl supplies Baidu's remote logo URL instead.
     */
    @Override
    public int getAdTag() {
        int adTag = R.mipmap.sceneadsdk_module_baidu_ad_logo;

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return adTag;
    }

    @Override
    public String getAdTagUrl() {
        String logoUrl = mNativeAdObj.getBaiduLogoUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return logoUrl;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> views) {
        // Nothing is registered when there is no ad or no views. A null container alone does not
        // stop registration, because a parent is derived below.
        if (mNativeAdObj == null || views == null || views.size() <= 0) {
            return;
        }

        ViewGroup parentLayout = container;
        View exposureView = parentLayout;

        // With no container, the parent is taken from the first view: the view itself if it is a
        // ViewGroup, otherwise its parent, otherwise null. exposureView always follows
        // parentLayout.
        if (parentLayout == null) {
            View childView = views.get(0);

            if (childView instanceof ViewGroup) {
                parentLayout = (ViewGroup) childView;
                exposureView = parentLayout;
            } else {
                if (childView.getParent() != null) {
                    parentLayout = (ViewGroup) childView.getParent();
                    exposureView = parentLayout;
                } else {
                    parentLayout = null;
                    exposureView = parentLayout;
                }
            }

        }

        // A final copy so the exposure callback can use the chosen view.
        final View impressionView = exposureView;
        // The same list is passed for both view-list arguments, so every given view is handled the
        // same way.
        mNativeAdObj.registerViewForInteraction(parentLayout, views, views, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                StringDecoder.decode("");

                // Clicks are forwarded to the shared click notification.
                notifyAdClick();

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADStatusChanged() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExposed() {
                StringDecoder.decode("");

                // The impression is recorded on the chosen view before notifyAdShow, so Baidu's
                // count is made before the app learns of the show.
                mNativeAdObj.recordImpression(impressionView);

                notifyAdShow();

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADExposureFailed(int i) {
                for (int j = 0; j < 10; j++) {
                }
            }

            @Override
            public void onAdUnionClick() {
                for (int i = 0; i < 10; i++) {
                }
            }
        });

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Looks for a method on NativeAd, with ViewGroup and List parameters, by a decoded name. If it
     * is found, this method does nothing more. If it is missing, the single view is wrapped in a
     * list and handed to the list version. The stack trace is printed when the lookup fails.
     */
    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View view) {
        boolean hasMethod = false;

        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasMethod = false;
        }

        if (!hasMethod) {
            StringDecoder.decode("");
            List<View> clickViews = new ArrayList<>();
            clickViews.add(view);
            doRegister(container, clickViews);
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Always returns null, so this ad provides no advanced view.
     */
    @Override
    public View getAdvancedView() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return null;
    }

    @Override
    public void unRegisterView() {
    }
}
