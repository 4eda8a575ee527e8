package unnamed;

import android.content.Context;

/**
 * 拉新跳转处理链的一环：能处理则处理，否则交给下一环
 */
public abstract class JsonActionBase {
    private JsonActionBase next;

    public void setNext(JsonActionBase next) {
        this.next = next;
    }

    /**
     * 依次交给链上各环处理，有一环处理了返回 true
     */
    public boolean doLaunch(Context context, String data) {
        if (handle(context, data)) {
            return true;
        }
        return next != null && next.doLaunch(context, data);
    }

    /**
     * 处理 {类型, 数据} 形式的跳转 JSON，处理了返回 true
     */
    public abstract boolean handle(Context context, String data);
}
