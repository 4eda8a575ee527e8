/*
 * Wraps one AdWorker for a single ad product, relays each AdEventListener callback to a
 * replaceable IAdListenerExt, and adds a risk layer around reward videos. When SceneAdSdkExt
 * reports the risk module enabled, load and loadPushCacheSafe first check isWithinDailyLimit for
 * reward-video positions. If that check fails, they report a failure and a risk event instead of
 * loading. While a reward video is on screen, the class registers its SensorHelper for gyroscope
 * updates and counts the show under today's date key; on close it unregisters and starts a
 * RiskRewardLauncher. Most other members forward to adWorker and return a neutral default when it
 * is null.
 */
package com.xm.ark.ext

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

import com.xm.ark.adcore.ad.data.AdInfo2
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.adcore.ad.source.AdSource
import com.xm.ark.adcore.core.AdCoreSdk
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.adcore.global.AdSourceType
import com.xm.ark.base.common.ad.SceneAdPath
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.obraren.step_obraren.StringDecoder

import risk.control.core.sensor.AngleChangeListener
import risk.control.core.sensor.SensorHelper
import risk.device.check.impl.RiskRewardLauncher
import risk.device.check.impl.RiskController

import org.json.JSONException
import org.json.JSONObject

class AdWorkerExt @JvmOverloads constructor(
    context: Context,
    request: SceneAdRequest,
    params: AdWorkerParams? = null,
    adListener: IAdListenerExt? = null
) : AngleChangeListener {

    @JvmField
    var context: Context? = null
    @JvmField
    var adWorker: AdWorker? = null
    @JvmField
    var adListener: IAdListenerExt? = null
    @JvmField
    var adProductId: String? = null

    /**
     * Created with this object as its AngleChangeListener, and it holds a SensorManager only
     * between a reward-video show and its close.
     */
    @JvmField
    var sensorHelper: SensorHelper? = null
    /**
     * Opened once here and used by onAdLoaded, onAdClosed and onAngleXChanged, while the daily
     * counter and the risk report each open their own SharePrefenceUtils.
     */
    @JvmField
    var sharedPrefs: SharePrefenceUtils? = null

    init {
        this.context = context
        this.adProductId = request.adProductId

        sharedPrefs = SharePrefenceUtils(context, StringDecoder.decode(""))
        // Passing this makes onAdAngleXChanged the receiver of angle changes; the helper is only
        // attached to a sensor later, in onAdShowed.
        sensorHelper = SensorHelper.create(context, this)
        this.adListener = adListener
        adWorker = AdWorker(context, request, params, object : AdEventListener() {
            override fun onRewardFinish() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                val listener = this@AdWorkerExt.adListener
                if (listener != null) {
                    listener.onRewardFinish()
                }
            }

            override fun onVideoFinish() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                val listener = this@AdWorkerExt.adListener
                if (listener != null) {
                    listener.onVideoFinish()
                }
            }

            override fun onAdShowed() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                // Gyroscope tracking and show counting happen only when a worker exists, the risk
                // module is on, and the current ad info has source type REWARD_VIDEO. Every other
                // ad goes straight to forwarding onAdShowed.
                if (adWorker != null) {
                    if(SceneAdSdkExt.isRiskEnabled()){
                        val info = adWorker!!.adInfo
                        if(info != null && info.adSourceType === AdSourceType.REWARD_VIDEO){
                            // Listen to the gyroscope while the reward video is showing
                            val helper = sensorHelper!!
                            val contextRef = helper.contextRef
                            // If the helper's weakly held context has already been collected, the
                            // sensor registration is skipped, but the show is still counted below.
                            if (contextRef?.get() != null) {
                                // The SensorManager is fetched lazily and cached on the helper,
                                // and onAdClosed clears it, so each reward show fetches it again.
                                // A null system service throws NullPointerException here, before
                                // the listener is told about the show.
                                if (helper.sensorManager == null) {
                                    val systemService = helper.contextRef!!.get()!!
                                        .getSystemService(StringDecoder.decode(""))
                                        ?: throw NullPointerException(StringDecoder.decode(""))
                                    helper.sensorManager = systemService as SensorManager
                                }
                                val sensorManager = helper.sensorManager!!
                                // Registers the helper itself as the listener for the default
                                // gyroscope at SENSOR_DELAY_NORMAL, so sensor events reach
                                // SensorHelper, which reports angles back to onAngleXChanged.
                                sensorManager.registerListener(
                                    helper,
                                    helper.sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                                    SensorManager.SENSOR_DELAY_NORMAL
                                )
                            }
                            // A new RiskController for this context is set disabled each time a
                            // reward video shows.
                            RiskController(context).setEnabled(false)
                            val utils = SharePrefenceUtils(context, StringDecoder.decode(""))
                            // Increments today's show count under the getDateTimeKey key, which is
                            // the key isWithinDailyLimit compares and reportRiskInfo reports; for
                            // example, a stored 2 becomes 3.
                            val value = utils.getInt(SceneAdSdkExt.getDateTimeKey())
                            utils.putInt(SceneAdSdkExt.getDateTimeKey(), value + 1)
                            StringDecoder.decode("") + (value + 1)
                        } else {
                            StringDecoder.decode("")
                        }
                    }else{
                        StringDecoder.decode("")
                    }
                }else{
                    StringDecoder.decode("")
                }
                StringDecoder.decode("")
                val listener = this@AdWorkerExt.adListener
                if (listener != null) {
                    listener.onAdShowed()
                }
            }

            override fun onAdShowFailed() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                val listener = this@AdWorkerExt.adListener
                if (listener != null) {
                    listener.onAdShowFailed()
                }
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                if (errorInfo != null) {
                    StringDecoder.decode("") + errorInfo.message
                } else {
                    StringDecoder.decode("")
                }
                StringDecoder.decode("")
                val listener = this@AdWorkerExt.adListener
                if (listener != null) {
                    listener.onAdShowFailed(errorInfo)
                }
            }

            override fun onAdClicked() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                val listener = this@AdWorkerExt.adListener
                if (listener != null) {
                    listener.onAdClicked()
                }
            }

            // Runs the same three checks as onAdShowed, so only reward videos shown with the risk
            // module on reach the unregister-and-launch branch.
            override fun onAdClosed() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                if (adWorker != null) {
                    if(SceneAdSdkExt.isRiskEnabled()){
                        val info = adWorker!!.adInfo
                        if(info != null && info.adSourceType === AdSourceType.REWARD_VIDEO){
                            // Stop listening to the gyroscope once the reward video is closed
                            val helper = sensorHelper!!
                            val sensorManager = helper.sensorManager
                            if (sensorManager != null) {
                                sensorManager.unregisterListener(helper)
                                helper.sensorManager = null
                            }
                            // A boolean from sharedPrefs, defaulting to false, becomes the fourth
                            // argument to launch; all other launch arguments are fixed values.
                            val value = sharedPrefs!!.getBoolean(StringDecoder.decode(""), false)
                            StringDecoder.decode("") + value
                            StringDecoder.decode("")
                            RiskRewardLauncher(context).launch(false, null, false, value, false, true, null, null)
                        }

                    }else{
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                    }
                }else{
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }
                val listener = this@AdWorkerExt.adListener
                if (listener != null) {
                    listener.onAdClosed()
                }
            }

            override fun onAdLoaded() {
                StringDecoder.decode("")
                StringDecoder.decode("")

                // Writes false to a flag in sharedPrefs on every successful load, before the
                // listener is told.
                sharedPrefs!!.putBoolean(StringDecoder.decode(""), false)
                val listener = this@AdWorkerExt.adListener
                if (listener != null) {
                    listener.onAdLoaded()
                }
            }

            override fun onAdFailed(errorMsg: String?) {
                StringDecoder.decode("") + errorMsg
                StringDecoder.decode("")
                val listener = this@AdWorkerExt.adListener
                if (listener != null) {
                    listener.onAdFailed(errorMsg)
                }
            }

            override fun onStimulateSuccess() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                val listener = this@AdWorkerExt.adListener
                if (listener != null) {
                    listener.onStimulateSuccess()
                }
            }

            override fun onSkippedVideo() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                val listener = this@AdWorkerExt.adListener
                if (listener != null) {
                    listener.onSkippedVideo()
                }
            }
        })
    }

    fun getADListener(): IAdListenerExt? {
        return adListener
    }

    /**
     * Replacing the listener takes effect for callbacks delivered afterwards, because each
     * callback reads the field when it fires.
     */
    fun setAdListener(adListener: IAdListenerExt?) {
        this.adListener = adListener
    }

    /**
     * 预加载广告
     */
    fun load() {
        // Returns silently when the context or worker is missing, and no listener callback fires.
        if (context == null || adWorker == null) {
            return
        }

        //没开启风控模块,没得能力判断是否风险广告,直接放过
        if(!SceneAdSdkExt.isRiskEnabled()){
            // Without the risk module there is nothing to judge risk with, so the ad loads
            // unconditionally.
            adWorker!!.loadAd()
            return
        }
        val withinLimit = isWithinDailyLimit
        StringDecoder.decode("") + SceneAdSdkExt.isRewardVideoAdPosition(adProductId)
        StringDecoder.decode("")

        StringDecoder.decode("") + withinLimit
        StringDecoder.decode("")

        StringDecoder.decode("") + adProductId
        StringDecoder.decode("")


        // Only reward-video positions are gated; any other position reaches loadAd even when the
        // daily limit is exceeded.
        if (SceneAdSdkExt.isRewardVideoAdPosition(adProductId)) {

            //有风险
            if (!withinLimit) {
                // Both the failure callback and the risk report depend on a listener being set.
                // With no listener, the load is still dropped, without any report.
                if (adListener != null) {
                    adListener!!.onAdFailed(StringDecoder.decode(""))
                    reportRiskInfo()
                }
                return
            }
        }
        adWorker!!.loadAd()
    }

    /**
     * Forwards the log id to the worker's reportStatistics and does nothing when no worker exists.
     */
    fun uploadAdUnitRequestEvent(logId: String?) {
        adWorker?.reportStatistics(logId)
    }

    /**
     * 是否用直接获取
     */
    val isWithinDailyLimit: Boolean
        get() {
            // Decision order: a true notifyShowCountDown blocks outright. Otherwise a true
            // hasAngleRisk allows, and otherwise a showCount of zero or less means there is no
            // cap. Otherwise today's count i must be below showCount; for example, with showCount
            // 5, i = 4 allows and i = 5 blocks.
            val sharePrefenceUtils = SharePrefenceUtils(
                context,
                StringDecoder.decode("")
            )
            //展示次数下发信息
            val showCount =
                sharePrefenceUtils.getInt(StringDecoder.decode(""))
            //当日已经展示次数
            val i =
                sharePrefenceUtils.getInt(SceneAdSdkExt.getDateTimeKey())
            val notifyShowCountDown = sharePrefenceUtils.getBoolean(StringDecoder.decode(""))
            val hasAngleRisk = sharePrefenceUtils.getBoolean(StringDecoder.decode(""))

            // The today count is only compared when notifyShowCountDown is false; when it is true,
            // the getter skips every other check and returns false.
            if (!notifyShowCountDown) {
                if (hasAngleRisk) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    return true
                }
                StringDecoder.decode("")
                return if (showCount <= 0) {
                    StringDecoder.decode("")
                    true
                } else  {
                    if (i < showCount) {
                        StringDecoder.decode("")
                        true
                    } else {
                        StringDecoder.decode("")
                        false
                    }
                }
            }

            StringDecoder.decode("")
            StringDecoder.decode("")
            return false
    }

    /**
     * Releases only the wrapped worker; the gyroscope listener is unregistered in onAdClosed, not
     * here.
     */
    fun destroy() {
        if (adWorker != null) {
            adWorker!!.destroy()
        }
    }

    /**
     * 展示广告
     *
     * @param activity
     */
    fun show(activity: Activity?) {
        // Passes -1 as the index to showAdAt when the caller gives none.
        show(activity, -1)
    }

    /**
     * Showing never consults the risk gate; only load and loadPushCacheSafe check
     * isWithinDailyLimit.
     */
    fun show(activity: Activity?, index: Int) {
        adWorker?.showAdAt(activity, index)
    }



    /**
     * 风控事件上报
     */
    fun reportRiskInfo() {
        // Parses the string from getUserRiskInfo as JSON and copies six fields into a new object,
        // using defaults of empty string, 0 or false. It adds today's show count from preferences
        // and sends the object through AdCoreSdk.trackCustomEvent.
        val jsonObject1 = try {
            val sharePrefenceUtils = SharePrefenceUtils(context, StringDecoder.decode(""))
            // context!! throws NullPointerException when the field has been cleared, and the
            // JSONException handler below does not catch it.
            val userRiskInfo = SceneAdSdkExt.getUserRiskInfo(context!!)
            val jsonObject = JSONObject(userRiskInfo)
            val eventPosId = jsonObject.optString(StringDecoder.decode(""), "")
            val eventRiskName = jsonObject.optString(StringDecoder.decode(""), "")
            val todayCountConfig = jsonObject.optInt(StringDecoder.decode(""), 0)
            val risk_idle = jsonObject.optBoolean(StringDecoder.decode(""), false)
            val risk_frequently_click = jsonObject.optBoolean(StringDecoder.decode(""), false)
            val risk_max_click = jsonObject.optInt(StringDecoder.decode(""), 0)
            val todayCountUser =
                sharePrefenceUtils.getInt(SceneAdSdkExt.getDateTimeKey())
            val eventObject = JSONObject()
            eventObject.put(StringDecoder.decode(""), eventPosId)
            eventObject.put(StringDecoder.decode(""), eventRiskName)
            eventObject.put(StringDecoder.decode(""), todayCountConfig)
            eventObject.put(StringDecoder.decode(""), risk_idle)
            eventObject.put(StringDecoder.decode(""), risk_frequently_click)
            eventObject.put(StringDecoder.decode(""), risk_max_click)
            eventObject.put(StringDecoder.decode(""), todayCountUser)
            AdCoreSdk.trackCustomEvent(StringDecoder.decode(""), eventObject)
            eventObject
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }

        StringDecoder.decode("")
        StringDecoder.decode("") + jsonObject1
    }

    /**
     * Called through sensorHelper as its AngleChangeListener. The angles are only formatted, and
     * the lasting effect is storing true in a sharedPrefs flag.
     */
    override fun onAngleXChanged(absAngle: Int, angleZ: Int, angleX: Int) {
        String.format(StringDecoder.decode(""), absAngle, angleZ, angleX)
        StringDecoder.decode("")
        sharedPrefs!!.putBoolean(StringDecoder.decode(""), true)
    }

    /**获取广告来源**/
    val adSource: AdSource?
        get() {
            // Null when no worker exists; otherwise whatever source the worker currently holds.
            return if (adWorker != null) {
                adWorker!!.currentSource
            } else null

        }

    /**
     * 获取广告控件的数据
     */
    val adInfo: AdInfo2?
        get() {
            // Reads the info from the worker's current loader, so it is null until a loader has
            // been set.
            return if (adWorker != null && adWorker!!.currentLoader != null) {
                adWorker!!.currentLoader.adInfo
            } else null

        }

    /**
     * 广告是否准备好
     * @return
     */
    val isReady: Boolean
        get() {
            // A missing worker counts as not ready.
            return adWorker?.isReady ?: false

        }

    /**
     * 获取广告位
     *
     * @return
     */
    val adPositionType: Int
        get() {
            // Returns 0 as the position type when no worker exists.
            return if (adWorker != null) {
                adWorker!!.adPositionType
            } else 0

        }


    fun isSupportNativeRender():Boolean{
        return adWorker?.isNativeRenderable ?: false
    }
    val lowestEcmp: Double?
        get() {
            // Returns 0.0 rather than null when there is no worker, even though the property type
            // allows null.
            return if (adWorker != null) adWorker!!.cacheEcpm else 0.0

        }
    /**
     * 获取加载方式
     *
     * @return
     */
    val loadMode: String?
        get() {
            return if (adWorker != null) adWorker!!.loadModeBinary else null

        }

    fun updateAdPath(adPath: SceneAdPath?) {
        adWorker?.setAdPath(adPath)
    }

    /**
     * The normal cache key is the worker's effectivePosId, while the high-eCPM pool key below
     * comes from positionTypeText instead.
     */
    fun getNormalCacheKey(): String? {
        return adWorker?.effectivePosId
    }

    fun getHighEcpmPoolCacheKey(): String? {
        return adWorker?.positionTypeText
    }

    /**
     * 获取广告位ID
     *
     * @return
     */
    val position: String?
        get() {
            return if (adWorker != null) adWorker!!.posId else null

        }

    /**
     * 获取VAdPosId
     *
     * @return
     */
    fun getVAdPosId(): String? {
        return adWorker?.vAdPosId
    }

    /**
     * 获取AdWorkerParams
     *
     * @return
     */
    val params: AdWorkerParams?
        get() {
            return if (adWorker != null) adWorker!!.adWorkerParams else null

        }


    fun getDebugMessage(): String? {
        return adWorker?.logText
    }

    /**
     * 添加VAdPosId请求
     */
    fun setLoadVAdPosIdHostRequest() {
        adWorker?.addStratifyFlag()
    }

    fun isLoadVAdPosIdHostRequest(): Boolean {
        return if (adWorker != null) adWorker!!.isStratifyRequest else false
    }

    /**
     * 是否是VAdPosId请求模式
     *
     * @return
     */
    val isVAdPosIdRequestMode: Boolean
        get() {
            return if (adWorker != null) adWorker!!.isStratifyLoad else false

        }

    /**
     * VAdPosId请求任务列表是否全部结束
     *
     * @return
     */
    fun allAdLoaderLoadError(): Boolean {
        // With no worker, the loader chain is treated as finished and the method returns true.
        return if (adWorker != null) adWorker!!.isChainFinished() else true
    }

    /**
     * 获取广告层级组数量
     *
     * @return
     */
    fun getAdLoaderStratifyGroupCount(): Int {
        // Returns 0 groups when no worker exists.
        return if (adWorker != null) adWorker!!.countStrategyChain() else 0
    }

    /**
     * 给vAdPosId请求任务添加广告加载成功次数
     *
     * @param logId
     */
    fun addAdLoadedSuccessCount(logId: String?) {
        adWorker?.incrementFillCount(logId)
    }

    /**
     * 给vAdPosId请求任务添加请求次数
     *
     * @param logId
     */
    fun addUnitRequestNum(logId: String?) {
        adWorker?.incrementRequestNum(logId)
    }

    /**
     * 获取vAdPosId请求任务广告请求次数
     *
     * @param adLogId
     * @return
     */
    fun getUnitRequestNum(adLogId: String?): Int {
        // Returns 0 requests for any log id when no worker exists.
        return if (adWorker != null) adWorker!!.getRequestNum(adLogId) else 0
    }

    /**
     * 获取vAdPosId请求任务获取任务类型字段
     *
     * @param logicId
     * @return
     */
    fun getUnitRequestType(logicId: String?): String? {
        return if (adWorker != null) adWorker!!.getStatisticsValue(logicId) else null
    }

    /**
     * 广告位预加载模式
     */
    fun isFillHighEcpmMode(): Boolean {
        // Reads the worker's isLocalCacheLoad and returns false when no worker exists.
        return if (adWorker != null) adWorker!!.isLocalCacheLoad else false

    }

    /**
     * 设置广告是否已经关闭
     */
    fun close() {
        adWorker?.notifyClosed()
    }

    /**
     * Returns false, meaning not destroyed, when no worker exists.
     */
    val isDestroy: Boolean
        get() {
            return if (adWorker != null) adWorker!!.isDestroyed else false

        }

    fun isNormalMode(): Boolean {
        return if (adWorker != null) adWorker!!.isFirstLoad else false

    }

    /**
     * 高价池预加载
     */
    fun loadFillHighEcpmPool(
        cacheKey: HighEcpmPositionConfigBean.HighEcpmPositionConfigItem? ,
        spareBidPrice: Long,
        cacheTime: Long
    ) {
        // Passes the config item, spare bid price and cache time unchanged to the worker's
        // loadHighEcpm.
        adWorker?.loadHighEcpm(cacheKey, spareBidPrice, cacheTime)
    }

    fun isFillHighEcpmPoolMode(): Boolean {
        return if (adWorker != null) adWorker!!.isHighEcpmLoad else false
    }
    /**
     * VAdPosId缓存预加载模式
     */
    fun isFillVAdPosIdCacheMode(): Boolean {
        return if (adWorker != null) adWorker!!.isExpressRequest else false

    }

    /**
     * 加载VAdPosId缓存池
     */
    fun loadFillVADPosIdCache() {
        // Delegates to reloadStratify and is silently skipped without a worker.
        adWorker?.reloadStratify()
    }

    /**
     * 设置VAdPosId请求广告任务
     *
     * @param adLoader
     */
    fun loadVAdPosIdRequest(adLoader: AdLoader?) {
        // Hands the loader to the worker, which stores it and dispatches it in one call.
        adWorker?.setLoaderAndDispatch(adLoader)
    }

    /**
     * 获取STRATIFY打印信息
     *
     * @param httpMessage
     */
    fun appendDebugMessage(httpMessage: String?): String? {
        // Returns whatever appendLog returns, or null when there is no worker to append to.
        return if (adWorker != null) {
            adWorker!!.appendLog(httpMessage)
        } else null
    }

    fun isPushCacheMode(): Boolean {
        return if (adWorker != null) adWorker!!.isPreloadRequest else false

    }

    /**
     * Uses the same gate as load: skip when context or worker is missing, pass straight through
     * without the risk module, and block reward-video positions over the daily limit. A blocked
     * load triggers onAdFailed and a risk report only when a listener exists.
     */
    fun loadPushCacheSafe() {
        if (context == null || adWorker == null) {
            return
        }
        //没开启风控模块,没得能力判断是否风险广告,直接放过
        if(!SceneAdSdkExt.isRiskEnabled()){
            adWorker?.loadPushCacheSafe()
            return
        }
        val withinLimit = isWithinDailyLimit
        val rewardVideoAdPosition = SceneAdSdkExt.isRewardVideoAdPosition(adProductId)
        StringDecoder.decode("") + rewardVideoAdPosition
        StringDecoder.decode("")

        StringDecoder.decode("") + withinLimit
        StringDecoder.decode("")

        StringDecoder.decode("") + adProductId
        StringDecoder.decode("")



        if (rewardVideoAdPosition) {

            //有风险
            if (!withinLimit) {
                if (adListener != null) {
                    adListener!!.onAdFailed(StringDecoder.decode(""))
                    reportRiskInfo()
                }
                return
            }
        }

        // Reached only when the position is not a reward video or isWithinDailyLimit returned
        // true.
        adWorker!!.loadPushCacheSafe()
    }

    /**
     * Unlike loadPushCacheSafe, this calls loadStratified with no risk or daily-limit check.
     */
    fun loadPushCache() {
        adWorker?.loadStratified()

    }

    /**打印展现事件*/
    fun trackMGet() {
        adWorker?.trackMGet()
    }

    /**打印start事件*/
    fun trackMPrepare() {
        adWorker?.trackMPrepare()
    }

    /**
     * 是否是缓存模式
     *
     * @return
     */
    fun isCacheMode(): Boolean {
        // Cache mode is the worker's isTargetWorker flag, and false without a worker.
        return if (adWorker != null) adWorker!!.isTargetWorker else false

    }

    fun getCacheKey(): String? {
        return adWorker?.sessionKey
    }

    /**
     * Returns the same current loader that adInfo reads from, or null without a worker.
     */
    fun getSucceedLoader(): AdLoader? {
        return if (adWorker != null) {
            adWorker!!.currentLoader
        } else null

    }
}
