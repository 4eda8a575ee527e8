package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 缓存通知开始/停止的事件
 */
public class ShowStateEvent {

    private final boolean shown;

    public ShowStateEvent(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }
}
