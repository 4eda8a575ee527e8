package unnamed;

/**
 * 让网页执行由该地址构建的脚本
 */
public class UrlEvent {
    private final String url;

    public UrlEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
