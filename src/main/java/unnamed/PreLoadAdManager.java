package unnamed;

import android.app.Activity;

import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.wifi.web.adView.PreLoadAdWorker;

/**
 * 按预加载配置创建广告加载器
 */
public final class PreLoadAdManager implements PreLoadWorkerProvider {
    private static final PreLoadAdManager INSTANCE = new PreLoadAdManager();

    private PreLoadAdManager() {
    }

    public static PreLoadAdManager getInstance() {
        return INSTANCE;
    }

    @Override
    public PreLoadAdWorker createWorker(Activity activity, PreLoadConfig preLoadConfig) {
        return new PreLoadAdWorker(activity, new SceneAdRequest(preLoadConfig.getPosition()),
                preLoadConfig.getParams(), preLoadConfig.getListener());
    }
}
