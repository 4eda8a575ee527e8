package com.quavafen.web.handle.ecpm.model;

import android.app.Application;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;

/**
 * ECPM 上报相关接口
 */
public class EcpmModel {

    public EcpmModel(Application application) {
    }

    /**
     * 获取服务器时间戳
     */
    public void requestTimestamp(IResponse<Long> response) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode(""))).execute(response);
    }
}
