/*
 * Holds configuration keys and a check that compares the cached flag from FlagStore against a
 * fixed value. When they differ, it runs the given action first. It then hands the timeout
 * callback, the timeout action and the coroutine scope to waitFirstResultAndRunOnce with a value
 * of 5.
 */
package com.quavafen.stepaward.business.ab

import com.quavafen.stepaward.base.utils.ktx.waitFirstResultAndRunOnce
import com.obraren.step_obraren.StringDecoder

import kotlinx.coroutines.CoroutineScope

import unnamed.Action
import unnamed.Callback
import unnamed.FlagStore

/**
 * ab配置管理
 */
object AbManager {

    @JvmField
    val KEY_PRIMARY: String = StringDecoder.decode("")

    @JvmField
    val KEY_SECONDARY: String = StringDecoder.decode("")

    private val TAG: String = StringDecoder.decode("")


    /**
     * 缓存值与指定值不一致时，执行 runnable 并启动后续流程
     */
    @JvmStatic
    fun checkAndRun(runnable: Action<Unit>, timeout: Callback<in Int, Unit>, onTimeout: Action<Unit>, scope: CoroutineScope) {
        FlagStore.getCachedValue()
        if (StringDecoder.decode("") != FlagStore.getCachedValue()) {
            // The action runs before the wait is started, so anything it sets off is already under
            // way when waitFirstResultAndRunOnce begins.
            runnable.invoke()
            // The 5 is passed unchanged as the first argument, and its meaning is set by
            // waitFirstResultAndRunOnce.
            waitFirstResultAndRunOnce(5, timeout, onTimeout, scope)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("")
        }
    }

}
