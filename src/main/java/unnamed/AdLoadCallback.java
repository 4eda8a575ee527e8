/*
 * Callback contract reporting success or failure of an ad load, each carrying an AdLoadResult.
 */
package unnamed;

public interface AdLoadCallback {

    /**
     * 广告加载完成回调
     */
    void onAdLoaded(AdLoadResult loadResult);

    void onAdFailed(AdLoadResult loadResult);
}
