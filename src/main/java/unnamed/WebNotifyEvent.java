package unnamed;

/**
 * 网页通知事件：what 0 表示只让标记为 data 的网页接收后续消息
 */
public class WebNotifyEvent {
    private final int what;
    private final String data;

    public WebNotifyEvent(int what, String data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public String getData() {
        return data;
    }
}
