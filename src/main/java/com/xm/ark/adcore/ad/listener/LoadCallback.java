package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置的请求结果
 */
public interface LoadCallback {

    void onLoaded(PositionConfigBean detail);

    void onLoadFailed(int code, String message);
}
