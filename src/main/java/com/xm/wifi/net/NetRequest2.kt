/*
 * Holds one network request's settings for a sender, which reads them to pick a facade entry, copy
 * params and choose a client. A generic Builder collects the values through chained setters, and
 * build passes the Builder to a private constructor that copies each field.
 */
package com.xm.wifi.net

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.OperatorUtils

class NetRequest2<T> private constructor (
    val url: String,
    val requestType: Int,
    val params: Map<String, Any>?,
    var host: String,
    var bodyNeedData: Boolean,
    val response: IResponse<T>
) {

    companion object {}

    private constructor (builder: Builder<T>): this(
        builder.url,
        builder.requestType,
        builder.params,
        builder.host,
        builder.bodyNeedData,
        builder.response
    )

    /**
     * The defaults are an empty url, type 1, no params and bodyNeedData false. response is
     * lateinit, so calling build before response throws UninitializedPropertyAccessException.
     */
    class Builder<T>{
        var url = ""
        var requestType = 1
        // This is evaluated each time a Builder is created, choosing the host by the current
        // isCheckEnabled value.
        var host = RequestParams.selectHost(OperatorUtils.isCheckEnabled())
        var params: Map<String, Any>? = null
        var bodyNeedData: Boolean = false
        lateinit var response: IResponse<T>

        fun requestType(requestType: Int) = apply { this.requestType = requestType }
        fun params(params: Map<String, Any>) = apply { this.params = params }
        fun url(url: String) = apply { this.url = url }
        fun host(host: String) = apply { this.host = host }
        fun response(response: IResponse<T>) = apply { this.response = response }
        fun build(): NetRequest2<T> = NetRequest2(this)
    }

    /**
     * Places decoded label text between url, requestType, params, host and response, and closes
     * with ")". bodyNeedData is not included.
     */
    override fun toString(): String {
        return StringDecoder.decode("") +
                url +
                StringDecoder.decode("") +
                requestType +
                StringDecoder.decode("") +
                params +
                StringDecoder.decode("") +
                host +
                StringDecoder.decode("") +
                response +
                ")"
    }
}
