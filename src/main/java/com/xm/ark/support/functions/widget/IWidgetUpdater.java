package com.xm.ark.support.functions.widget;

/**
 * 由外部传入数据，手动更新桌面小组件
 */
public interface IWidgetUpdater {
    void updateWidget(Object data);
}
