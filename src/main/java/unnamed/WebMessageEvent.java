package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * 发给网页的消息：what 0 时以 data（方法名、参数）调用网页的 JS
 */
public class WebMessageEvent extends BaseEvent<StringPair> {

    public WebMessageEvent(int what, StringPair data) {
        super(what, data);
    }
}
