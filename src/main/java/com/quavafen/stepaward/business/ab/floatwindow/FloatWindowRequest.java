/*
 * Sends the float-window AB configuration request to a URL from RequestParams.buildUrl and hands
 * the FloatWindowABBean result or failure to the caller's IResponse.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;

/**
 * 拉取悬浮窗 AB 分组配置。
 */
public class FloatWindowRequest {

    public static void requestBean(IResponse<FloatWindowABBean> response) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode(""))).execute(response);
    }
}
