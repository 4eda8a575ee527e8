package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreSdk;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告展示后交给各统计插件（eCPM 累计、ARPU、展示次数、展示 eCPM），
 * 插件有结果时按插件编号上报；定时轮询时补报最近一次结果。
 */
public final class AdEventDispatcher {
    private static volatile AdEventDispatcher instance;

    private final List<AdSource2> sources;
    private final Map<Integer, String> lastResults = new ConcurrentHashMap<>();

    private AdEventDispatcher() {
        sources = Arrays.asList(EcpmRecorder.getInstance(), new AdRevenueTracker(),
                new AdPositionCounter(), new AdLoadCallbackHandler());
        for (AdSource2 source : sources) {
            source.setCallback(result -> report(source.getCode(), result));
        }
    }

    public static AdEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (AdEventDispatcher.class) {
                if (instance == null) {
                    instance = new AdEventDispatcher();
                }
            }
        }
        return instance;
    }

    public void onAdShown(AdLoader loader) {
        for (AdSource2 source : sources) {
            source.request(loader, result -> report(source.getCode(), result));
        }
    }

    public void poll() {
        for (Map.Entry<Integer, String> entry : lastResults.entrySet()) {
            AdCoreSdk.reportData(entry.getKey(), entry.getValue());
        }
    }

    private void report(int code, String result) {
        if (result == null) {
            return;
        }
        lastResults.put(code, result);
        AdCoreSdk.reportData(code, result);
    }
}
