package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * 网页通知事件：what 0 表示只让标记为 data 的网页接收后续消息
 */
public class WebNotifyEvent extends BaseEvent<String> {

    public WebNotifyEvent(int what, String data) {
        super(what, data);
    }
}
