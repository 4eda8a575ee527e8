/*
 * Starts NotifyTopPushActivity from the application context and passes the push flag and title as
 * extras under keyFlag and keyTitle. It then runs the caller's callback, disables the account
 * provider and stores false under a decoded key. Callers use launch, which forwards directly to
 * startNotifyTop.
 */
package com.quavafen.stepaward.module.notify

import android.content.Intent

import com.blankj.utilcode.util.Utils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvUtils

import unnamed.Action
import unnamed.IntentStarter
import unnamed.ProviderRegistry

/**
 * 通知置顶页（NotifyTopPushActivity）启动助手
 */
internal object NotifyTopLauncher {

    private val TAG = StringDecoder.decode("I2o8djBKNEQkbjg5bT84IF09")

    private val keyFlag = StringDecoder.decode("Z2hmajk3Z2RoIWk6KjU5YHtsaGhnbA==")
    private val keyTitle = StringDecoder.decode("Z2hmajk3Z2RoIQ4eLSAnKg==")

    private var lastLaunchTime = 1L

    private fun startNotifyTop(isPush: Boolean, title: String, invokeOnStart:
    Action<Unit>) {
        StringDecoder.decode("PgFGOHM3PhYkSys4fT8dPj1HNW8+NzQDQVYs")
        StringDecoder.decode("7oiR6R6D6oK36K2s514C5aCI7Rq46IeS473c57GB6Zyr7b6d5Z6N7oip5aCI7Recbg==")
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application context, which is why the flag is added next.
        val intent = Intent(Utils.getApp(), NotifyTopPushActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(keyFlag, isPush)
        intent.putExtra(keyTitle, title)
        IntentStarter.start(intent)
        // The callback runs after the start request goes to IntentStarter, and before the account
        // provider is disabled and the stored flag is cleared.
        invokeOnStart.invoke()
        ProviderRegistry.getInstance().getAccountProvider().setEnabled(false)
        MmkvUtils.putBoolean(StringDecoder.decode("8bf4d3cf71cf6bfb4fcac2"), false)
        for (i in 0 until 10) {
        }
    }

    /**
     * @param text 外部传递进来的标题
     */
    fun launch(
        isPush: Boolean,
        text: String,
        invokeOnStart: Action<Unit>
    ) {
        startNotifyTop(isPush, text, invokeOnStart)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
