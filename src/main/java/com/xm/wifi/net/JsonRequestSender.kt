/*
 * Sends a JSON body to a server and reports a Boolean result to the caller. DeviceInfoHelper
 * builds the URL, and the body is nested inside the app's common parameters. Those parameters and
 * two flag values are packed into a NetRequest2, whose request type decides how the NetworkFacade
 * entry is created. The params are copied onto that entry, and the entry runs with a Volley
 * client. Success data must pass NetManager.checkData before it reaches the caller, while failures
 * go straight through.
 */
package com.xm.wifi.net

import com.quavafen.stepaward.base.utils.CommonApp
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.network.volley.VolleyBodyNetworkClient
import com.obraren.tool.utils.EmptyUtils
import com.obraren.tool.utils.OperatorUtils
import org.json.JSONException
import org.json.JSONObject
import unnamed.DeviceInfoHelper
import unnamed.VolleyNetworkClient

fun sendJson(
    body: JSONObject,
    iRequestResult: IResponse<Boolean>
) {
    val url =
        DeviceInfoHelper.buildKey(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            OperatorUtils.isCheckEnabled()
        )

    // The caller's body is stored under one key of the wrapped common params. A JSONException is
    // only printed, so the request is still sent without the body.
    val sendParams = DeviceInfoHelper.wrapInObject(
        RequestParams.buildCommonParams(
            CommonApp.getApplication().getContext()
        )
    ).apply {
        try {
            this.put(StringDecoder.decode(""), body)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    val params = mutableMapOf<String, Any>()
    params.put(StringDecoder.decode(""), 0)
    // This flag is the inverse of isCheckEnabled: it is 0 when checks are on and 1 when they are
    // off. The same switch also feeds the URL built above.
    params.put(StringDecoder.decode(""), if (OperatorUtils.isCheckEnabled()) 0 else 1)
    params.put(StringDecoder.decode(""), sendParams)

    // Type 2 leads to NetworkFacade.loadEntry below, whereas the builder default of 1 would use
    // findEntry. The host set here replaces the builder's default host.
    val request = NetRequest2.Builder<Boolean>()
        .url(url)
        .requestType(2)
        .host(StringDecoder.decode(""))
        .params(params)
        .response(iRequestResult )
        .build()


    val netManager = NetManager.instance
    val fullUrl = request.host + request.url

    //根据请求方式创建服务类实例
    val entry = when (request.requestType) {
        1 -> {
            NetworkFacade.findEntry(fullUrl)
        }
        else -> {
            NetworkFacade.loadEntry(fullUrl)
        }
    }

    //组装请求参数
    request.params?.let {
        // An empty map returns before execute, so no request is sent and no callback fires.
        if (EmptyUtils.isMapEmpty(it))
            return

        it.forEach { entry1 ->
            entry?.addParam(entry1.key, entry1.value)
            StringDecoder.decode("") + entry1.value
        }
    }

    val response = request.response

    //执行请求
    entry.execute(
        if (request.bodyNeedData) VolleyBodyNetworkClient(CommonApp.getApplication().getContext()) else VolleyNetworkClient(),
        object : IResponse<Boolean> {
            override fun onSuccess(responseData: Boolean?) {
                // When checkData fails, it calls onFailure itself, so the caller gets one callback
                // on either path.
                if (netManager.checkData(responseData, response as IResponse<Boolean?>, fullUrl)) {
                    response.onSuccess(responseData)
                }
            }

            // Failures skip the data check and are passed on unchanged.
            override fun onFailure(code: String?, msg: String?) {
                response.onFailure(code, msg)
            }
        }
    )

}
