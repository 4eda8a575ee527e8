package unnamed;

/**
 * 悬浮窗关闭的监听
 */
public interface FloatWindowDismissListener {
    void onDismiss();
}
