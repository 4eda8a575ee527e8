package com.quavafen.stepaward.module.dialog.newUser.redpacket

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.statistics.StatisticsTracker

import org.json.JSONObject

import unnamed.AccountStore

/**
 * 新人红包弹框的数据与流程：拆红包（请求奖励）→ 展示结果 → 上报领取
 */
class NewRedPacketViewModel : ViewModel() {

    /** 拆红包接口返回 */
    class RewardData {
        var rewardCoid: String = ""
    }

    val soundEvent = MutableLiveData<Int>()
    val rewardData = MutableLiveData<RewardData>()
    val rewardChecked = MutableLiveData<Boolean>()
    val flowStarted = MutableLiveData<Boolean>()
    val resultReady = MutableLiveData<Boolean>()
    val animatedText = MutableLiveData<Pair<String, Boolean>>()
    val resultVisibility = MutableLiveData<Int>()
    val titleText = MutableLiveData<String>()
    val subtitleText = MutableLiveData<String>()
    val progressVisibility = MutableLiveData<Int>()

    var adPosition: String = StringDecoder.decode("")

    private var sourceTag: String = ""
    private var rewardAmount: String = ""

    fun initWith(sourceTag: String) {
        this.sourceTag = sourceTag
        flowStarted.value = true
    }

    fun isLoggedIn(): Boolean = !TextUtils.isEmpty(AccountStore.getToken())

    fun startFlow(tag: String) {
        recordAction(tag)
        resultVisibility.value = View.GONE
        progressVisibility.value = View.VISIBLE
    }

    /**
     * 拆红包：向服务器领取新人奖励
     */
    fun openRedPacket() {
        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), sourceTag)
            .execute(object : IResponse<RewardData> {
                override fun onSuccess(data: RewardData?) {
                    if (data != null) {
                        rewardAmount = data.rewardCoid
                        rewardData.postValue(data)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    progressVisibility.postValue(View.GONE)
                }
            })
    }

    fun refresh() {
        titleText.value = StringDecoder.decode("")
        subtitleText.value = StringDecoder.decode("")
    }

    fun onRewardClaimed() {
        recordAction(StringDecoder.decode(""))
        showResult()
    }

    fun onRewardSkipped() {
        recordAction(StringDecoder.decode(""))
        showResult()
    }

    private fun showResult() {
        progressVisibility.postValue(View.GONE)
        resultReady.postValue(true)
    }

    fun prepareResult() {
        animatedText.value = Pair(rewardAmount, false)
    }

    /**
     * 上报领取结果，成功后 rewardChecked 为 true
     */
    fun submitResult(tag: String, extraCode: String) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), tag)
            .addParam(StringDecoder.decode(""), extraCode)
            .execute(object : IResponse<Any> {
                override fun onSuccess(data: Any?) {
                    rewardChecked.postValue(true)
                }

                override fun onFailure(code: String?, msg: String?) {
                    rewardChecked.postValue(false)
                }
            })
    }

    fun onCloseClick() {
        recordAction(StringDecoder.decode(""))
    }

    fun onExit() {
        markClosed(StringDecoder.decode(""))
    }

    fun markClosed(tag: String) {
        track(StringDecoder.decode(""), tag)
    }

    fun recordAction(action: String) {
        track(StringDecoder.decode(""), action)
    }

    private fun track(event: String, action: String) {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), sourceTag)
        json.put(StringDecoder.decode(""), action)
        StatisticsTracker.track2(event, json)
    }
}
