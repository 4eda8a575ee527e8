package unnamed;

/**
 * 网页容器页面关闭时的监听
 */
public interface WebPageListener {
    void onClose();
}
