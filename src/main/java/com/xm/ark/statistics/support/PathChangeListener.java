package com.xm.ark.statistics.support;

import com.xm.ark.base.common.ad.SceneAdPath;

/**
 * 页面切换监听
 *
 */
public interface PathChangeListener {

    /**
     * 路径改变
     * @param path          最新路径
     * @param isTransformed 是否换了一个新的路径
     */
    void onPathChanged(SceneAdPath path, boolean isTransformed);
}
