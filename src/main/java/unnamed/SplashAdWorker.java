/*
 * Loads and shows a splash ad through the openadsdk library on behalf of the base ad worker.
 * onCountdownFinished builds an AdSlot and starts the load. The render-success callback stores the
 * ad in splashAd, reports it as loaded and maps the SDK's show, click and close events onto
 * adListener. doShow does nothing until that callback has set splashAd; when useIcon is on it also
 * hands the ad's view to the shared AdUtils singleton and a ClickEyeListener for the small icon
 * view. Close handling and ClickEyeListener release that same singleton.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.utils.AdUtils;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲开屏广告
 *
 */
public class SplashAdWorker extends BaseAdWorker {

    /**
     * 开屏点睛监听
     */
    private ClickEyeListener clickEyeListener;

    /**
     * 穿山甲开屏广告
     */
    private CSJSplashAd splashAd;

    /**
     * Hook工具类
     */
    private AdUtils adUtils;

    /**
     * 拉取icon广告
     */
    private final boolean useIcon;

    /**
     * useIcon is read once here from the position config and never changes, so every later branch
     * on it follows the same path for this worker.
     */
    public SplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener,
                          AdWorkerParams adWorkerParams, String adLogTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adLogTag);
        this.useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * Called only from doShow after the view is placed. The listener is kept in clickEyeListener,
     * and adUtils is set only here, so checkAdAvailable skips its check if this never ran.
     */
    private void bindSplashClickEye(Activity activity, CSJSplashAd splashAd, View splashView) {
        if (splashAd == null || splashView == null) {
            return;
        }
        // 设置开屏监听器
        splashAd.setSplashClickEyeListener(clickEyeListener = new ClickEyeListener(activity, splashAd,
                params.getBannerContainer(), splashView,
                params.isShouldShowTTSplashAnim()));
        // 使用Hook方式 手动调用开屏
        adUtils = AdUtils.getInstance();
        adUtils.bindSplash(splashAd, splashView, activity.getWindow().getDecorView());
    }

    /**
     * Runs on each close. When icon mode is on and a binding exists, a short toast appears only in
     * debug builds and only if AdUtils reports it is not available.
     */
    private void checkAdAvailable() {
        if (useIcon && adUtils != null) {
            boolean isAvailable = adUtils.isAvailable();
            String msg = StringDecoder.decode("") + isAvailable;
            if (AdCoreSdk.isDebug() && !isAvailable) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            StringDecoder.decode("");
        }
    }

    /**
     * Icon mode builds its own slot, and all other cases use the base createAdSlot. Size example:
     * a laid-out 720x1280 container gives 720x1280. If the container is not yet measured (width
     * 0), the app screen size is used. If the container is null, the default 1080x1920 stays.
     */
    private AdSlot buildAdSlot() {
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // The bid payload is attached only when bidAdm is non-empty, so a non-bidding load
            // sends no bid.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            // Base-class settings are applied last, after size and bid, just before build.
            configureAdSlotBuilder(builder);
            return builder.build();
        } else {
            return createAdSlot();
        }
    }

    /**
     * Builds the same slot the load would use, so the token matches the later request.
     */
    @Override
    protected String getBidToken() {
        AdSlot adSlot = buildAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 3);
    }

    /**
     * splashAd is null until render success, and without a banner container nothing is shown, so
     * calling this early does nothing.
     */
    @Override
    protected void doShow(Activity activity) {
        if (splashAd != null) {
            if (params != null && params.getBannerContainer() != null) {
                splashAd.showSplashView(params.getBannerContainer());
                // The click-eye binding needs the view the SDK has just put into the container, so
                // it must follow showSplashView.
                if (useIcon) {
                    StringDecoder.decode("");
                    bindSplashClickEye(activity, splashAd, splashAd.getSplashView());
                } else {
                    StringDecoder.decode("");
                }
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraInfo();
    }

    /**
     * The last argument of loadSplashAd, 5000, is passed as the load timeout.
     */
    @Override
    protected void onCountdownFinished() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createTTAdNative();
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                StringDecoder.decode("");
                // Storing the ad here is what lets doShow, getMediaExtraInfo and
                // getAdReflectionTarget work. Any of them called before this point sees null.
                splashAd = csjSplashAd;
                // Request ids are taken from the ad's extra info before onAdLoaded fires, so
                // listeners see them already applied.
                applyRequestIds(csjSplashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Only ads with interaction type 4 get a download listener bound to this worker.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AdDownloadListener(SplashAdWorker.this));
                }
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        String typeString = StringDecoder.decode("") + closeType;
                        checkAdAvailable();
                        // Close types 1 and 3 and any unlisted value report onAdClosed. Types 2
                        // and 4 report onVideoFinish instead, so for them no onAdClosed is sent
                        // from here.
                        switch (closeType) {
                            case 1:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;
                            case 3:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                        }
                        // This reads the singleton directly, not the adUtils field, so in icon
                        // mode the release happens even if doShow never bound anything.
                        boolean isAvailable = AdUtils.getInstance().isAvailable();
                        if (useIcon && !isAvailable) {
                            AdUtils.getInstance().release();
                        }
                    }
                });
            }

            // Both render failure and load failure fall through to the next source first, then
            // record the error code and message.
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                StringDecoder.decode("");
            }

            // Load success carries no ad object. Work waits for render success, which supplies the
            // CSJSplashAd.
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                StringDecoder.decode("");
            }
        }, 5000);
    }

    /**
     * Requires splashAd to be set. It reads a declared field of the ad's superclass by reflection,
     * then calls a no-argument declared method on that field's value and casts the result to
     * JSONObject. Lookup and access errors propagate as Throwable.
     */
    protected JSONObject getMediaExtraInfo() throws Throwable {
        Field field = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object object = field.get(splashAd);
        Method method = object.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(object);
    }

    @Override
    protected Object getAdReflectionTarget() {
        return splashAd;
    }

    /**
     * Static, so it holds no reference to the worker. The activity is held only softly, which lets
     * it be collected while the SDK still keeps this listener.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {

        /**
         * 日志
         */
        private static final String logTag = StringDecoder.decode("");

        /**
         * Activity软引用
         */
        private SoftReference<Activity> activityRef;

        /**
         * 穿山甲开屏广告
         */
        private CSJSplashAd splashAd;

        /**
         * 需要显示到的容器
         */
        private ViewGroup container;

        /**
         * 需要显示的View
         */
        private View splashView;

        /**
         * 开屏icon动画
         */
        private boolean shouldShowAnim = false;

        public ClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView, boolean shouldShowAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.shouldShowAnim = shouldShowAnim;
        }

        /**
         * Returns without showing if the activity has been collected, if the ad or container is
         * null, or if the animation flag is off. Otherwise AdUtils moves splashView into the
         * container and calls back.
         */
        private void showClickEye(CSJSplashAd ad) {
            Activity activity = activityRef.get();
            if (activity == null) return;
            if (splashAd != null && container != null) {
                if (!shouldShowAnim) {
                    return;
                }
                AdUtils.getInstance().bindClickEye(splashView, container, new AdUtils.ClickEyeCallback() {
                    // Once shown, the icon view is drawn in the same container and the singleton
                    // is released, so a later binding starts fresh.
                    @Override
                    public void onShow() {
                        // 显示开屏Icon
                        ad.showSplashClickEyeView(container);
                        // 显示后释放
                        AdUtils.getInstance().release();
                    }

                    @Override
                    public void onError(int type) {
                    }
                });
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            StringDecoder.decode("");
            AdUtils.getInstance().setReady(true);
            // 直接显示开屏动画
            showClickEye(ad);
        }

        @Override
        public void onSplashClickEyeClose() {
            StringDecoder.decode("");
            AdUtils adUtils = AdUtils.getInstance();
            adUtils.isAvailable();
            adUtils.release();
        }

        @Override
        public void onSplashClickEyeClick() {
            StringDecoder.decode("");
        }

    }

}
