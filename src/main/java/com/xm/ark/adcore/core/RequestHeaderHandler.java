package com.xm.ark.adcore.core;

import org.json.JSONObject;

/**
 * 接入方补充请求头（SceneAdParams.requestHeaderHandler）
 */
public interface RequestHeaderHandler {
    void onRequestHeader(JSONObject header);
}
