package unnamed;

/**
 * 倒计时回调，参数为进度
 */
public interface CountdownCallback {
    void onCountdown(int progress);
}
