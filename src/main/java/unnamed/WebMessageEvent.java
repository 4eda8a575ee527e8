package unnamed;

/**
 * 发给网页的消息：what 0 时以 data（方法名、参数）调用网页的 JS
 */
public class WebMessageEvent {
    private final int what;
    private final StringPair data;

    public WebMessageEvent(int what, StringPair data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public StringPair getData() {
        return data;
    }
}
