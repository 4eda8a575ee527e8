package com.quavafen.stepaward.base.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 倒计时与时间间隔判断
 */
object Timer {

    @JvmField
    val checker = Checker()

    /**
     * 从 count 倒数到 1，每秒回调一次 onTick，结束后回调 onFinish
     */
    fun start(count: Int, dispatcher: CoroutineDispatcher, onTick: (Int) -> Unit, onFinish: () -> Unit): Job {
        return CoroutineScope(dispatcher).launch {
            for (tick in count downTo 1) {
                onTick(tick)
                delay(1000L)
            }
            onFinish()
        }
    }

    class Checker {
        /**
         * 距上次时间 lastTime 是否已过去 sec 秒
         */
        fun isDue(lastTime: Long, sec: Long): Boolean {
            return System.currentTimeMillis() - lastTime >= sec * 1000L
        }
    }
}
