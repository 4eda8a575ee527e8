package com.quavafen.stepaward.base.utils.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Action
import unnamed.Callback

/**
 * 在 scope 中倒数 seconds 秒，每秒把剩余秒数交给 onTick，倒数结束后执行一次 onTimeout
 */
fun waitFirstResultAndRunOnce(seconds: Int, onTick: Callback<in Int, Unit>, onTimeout: Action<Unit>, scope: CoroutineScope) {
    scope.launch {
        for (remaining in seconds downTo 1) {
            onTick.invoke(remaining)
            delay(1000L)
        }
        onTimeout.invoke()
    }
}
