package unnamed;

/**
 * WPS 连接结果
 */
public interface WpsResultCallback {
    void onResult(boolean success);
}
