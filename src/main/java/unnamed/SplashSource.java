/*
 * Splash ad source that reuses the feed loader and renders into a SplashStyle when the caller
 * supplied a container. wrapperRender uses the base wrapper when no container is available and
 * otherwise builds a new SplashStyle, keeping at most one alive: the previous one is destroyed
 * when it is replaced, and the current one in destroy. getAdSourceType tags the loader as SPLASH.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SplashSource extends FeedAdLoader {
    public SplashSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    /**
     * The SplashStyle most recently created by wrapperRender, owned by this loader and destroyed
     * by it.
     */
    private SplashStyle splashStyle;


    @Override
    public void destroy() {
        // Cleans up the base first, then the style. The field is set to null so that a second
        // destroy call skips it.
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
        long value6 = System.currentTimeMillis();
        if (value6 < Build.VERSION.SDK_INT) {
            if (Build.BRAND.equals("noah")) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long value3 = 67108864;
        if (value3 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return AdSourceType.SPLASH;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // A null params and a params without a banner container are both treated as "no container"
        // and fall back to the base render wrapper.
        ViewGroup bannerContainer = null;
        if (params != null) {
            bannerContainer = params.getBannerContainer();
        }
        if (bannerContainer == null) {
            INativeAdRender style =  super.wrapperRender(render);
            for (int i = 0; i < 10; i++) {

            }
            return style;
        } else {
            // The new style is built before the old one is destroyed and then swapped in, so the
            // field always points at the style that was returned.
            SplashStyle temp = new SplashStyle(application, bannerContainer);
            if (splashStyle != null) {
                splashStyle.destroy();
            }
            splashStyle = temp;
            long value2 = System.currentTimeMillis();
            if (value2 < Build.VERSION.SDK_INT) {
                if (Build.BRAND.equals("noah")) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return temp;
        }

    }
}
