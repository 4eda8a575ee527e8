/*
 * Declares an ad source that is asked to load through a loader, gives its code, and passes a
 * string result to a settable callback.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 接受广告源结果的接口
 */
public interface AdSource2 {
    interface Callback2 {
        void onResult(String ad);
    }

    void request(AdLoader loader, Callback2 callback);

    int getCode();

    void setCallback(Callback2 callback);
}
