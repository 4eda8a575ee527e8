/*
 * Provides a lazily created singleton that screens response data before it reaches a caller's
 * callback. checkData returns true for usable data. Otherwise it reports a failure on the given
 * callback itself and returns false, so callers forward success only when it returns true.
 */
package com.xm.wifi.net

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.EmptyUtils

internal class NetManager private constructor() {

    companion object {

        /**
         * Kotlin 懒加载单例，默认同步模式[LazyThreadSafetyMode.SYNCHRONIZED]
         */
        val instance by lazy { NetManager() }

    }

    /**
     * A mutable list fails only when empty. Any other value, including a null list, fails when it
     * is null or when EmptyUtils.isAllFieldsNull flags it.
     */
    internal fun <T> checkData(response: T, iRequestResult: IResponse<T>, url: String): Boolean {

        when (response) {
            is MutableList<*> ->{
                if (EmptyUtils.isListEmpty(response)) {
                    url + StringDecoder.decode("")
                    iRequestResult.onFailure(StringDecoder.decode(""), StringDecoder.decode(""))
                    return false
                }
            }
            else ->{
                if (response == null || EmptyUtils.isAllFieldsNull(response)) {
                    url + StringDecoder.decode("")
                    iRequestResult.onFailure(StringDecoder.decode(""), StringDecoder.decode(""))
                    return false
                }
            }
        }

        return true
    }
}
