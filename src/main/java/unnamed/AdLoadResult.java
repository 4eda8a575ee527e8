package unnamed;

/**
 * 应用前后台切换的监听
 */
public interface AdLoadResult {
    void onForegroundChanged(boolean isForeground);
}
