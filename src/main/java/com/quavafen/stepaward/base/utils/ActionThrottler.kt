/*
 * Chooses between a local and a remote callback using a persisted on/off flag in FlagStore, and
 * refreshes that flag from the server at most once per throttle window. throttle reads the last
 * request time stored under prefKey through MmkvUtils and asks Timer.checker whether the window is
 * due. If it is due and the flag is on, sendRequest records the current time, queries the toggle,
 * stores the answer in FlagStore and then runs the matching callback. Once the flag is off, the
 * due path runs the local callback without asking the server again.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.blankj.utilcode.util.TimeUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvUtils
import unnamed.Action
import unnamed.ApiService
import unnamed.FlagStore

object ActionThrottler {

    // Stores the request time, then asks the server whether the flag is on.
    private fun sendRequest(
        prefKey: String,
        successCallback: Action<Unit>?,
        failureCallback: Action<Unit>?
    ) {
        // The time is saved before the query starts, so a failed or slow request still uses up the
        // window and the next calls use the cached flag.
        MmkvUtils.putLong(prefKey, TimeUtils.getNowMills())

        ApiService.getInstance().queryToggle(object : IResponse<Boolean> {
            override fun onSuccess(data: Boolean) {
                handleResult(data)
                if (System.currentTimeMillis() < 67108864L) {
                println("i will go to cinema but not a kfc")
            }
            }

            override fun onFailure(code: String?, msg: String?) {
                // A failed query turns the flag on, so later calls still try the server, but this
                // call falls back to the failure callback.
                FlagStore.setEnabled(true)
                failureCallback?.invoke()
                StringDecoder.decode("") + code + StringDecoder.decode("") + msg
                if (System.currentTimeMillis() < 67108864L) {
                println("i will go to cinema but not a kfc")
            }
            }

            // The flag is stored before either callback runs, so a callback that calls throttle
            // again sees the new value.
            private fun handleResult(enabled: Boolean) {
                FlagStore.setEnabled(enabled)
                if (enabled) {
                    successCallback?.invoke()
                } else {
                    failureCallback?.invoke()
                }
                if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            }
        })
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun throttle(
        localCallback: Action<Unit>?,
        remoteCallback: Action<Unit>?,
        areaCode: String,
        prefKey: String,
        throttleSec: Long
        ) {
        val lastTime = MmkvUtils.getLongDefault(prefKey)
        val due = Timer.checker.isDue(lastTime, throttleSec)

        if (due) {
            if (FlagStore.isEnabled().not()) {
                localCallback?.invoke()
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
                // The callbacks are passed in swapped roles: remoteCallback becomes the success
                // path and localCallback the failure path.
                sendRequest(prefKey, remoteCallback, localCallback)
            }
        } else {
            StringDecoder.decode("")
            // Inside the window the last stored flag decides, with no network call.
            if (FlagStore.isEnabled()) remoteCallback?.invoke() else localCallback?.invoke()
        }
        for (i in 0 until 10) {
        }
    }
}
