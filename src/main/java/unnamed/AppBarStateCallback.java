package unnamed;

/**
 * AppBarLayout 展开/收起状态
 */
public interface AppBarStateCallback {
    void onStateChanged(boolean expanded, boolean collapsed);
}
