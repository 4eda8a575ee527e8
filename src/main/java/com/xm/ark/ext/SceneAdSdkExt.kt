/*
 * Initializes the ad core SDK and, unless risk features are turned off, sets up device risk
 * monitoring: a status receiver that listens only while the app is in the foreground, IPv4-change
 * and virtual-environment checks on a worker thread, the ShuMeng query-ID flow, and the FMAgent
 * callback that posts risk data to the server. The ShuMeng callback, onQueryIdResult, stores the
 * query ID in AdCoreSdk and releases initState's latch. syncCdid waits on that latch for up to 20
 * seconds on another thread, then pushes the cdid to the user service if it differs from the
 * stored one. Device state from a remote lookup and from local checks goes to RiskRewardLauncher
 * and AdCoreSdk.trackEvent. The object also decides whether an ad position is a reward-video
 * position, checking a stored JSON config first and falling back to a default list.
 */
package com.xm.ark.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils

import cn.shuzilm.core.Main
import cn.tongdun.android.shell.FMAgent

import com.android.volley.Request
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.adcore.core.AdCoreSdk
import com.xm.ark.base.net.NetSeverUtils
import com.xm.ark.base.net.SecurityNetRequest
import com.xm.ark.base.services.IModuleSceneAdService
import com.xm.ark.base.services.IUserService
import com.xm.ark.base.services.ModuleService
import com.xm.ark.base.utils.device.AppUtils
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.xm.ark.base.utils.thread.CommonCachedExecutors
import com.xm.ark.base.utils.thread.ThreadUtils
import com.obraren.step_obraren.StringDecoder

import risk.device.check.impl.RiskRewardLauncher
import risk.device.check.impl.ConstHelper
import risk.device.check.impl.StatusReceiver
import risk.device.check.impl.InitStateHolder
import risk.device.check.impl.SdkTracker
import risk.device.check.impl.RiskController

import unnamed.ResultListener3

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SceneAdSdkExt {

    /**
     * Shared by onQueryIdResult, which marks entry 2 of stateMap and counts down the latch inside
     * synchronized(initState), and syncCdid, which waits on that latch.
     */
    @JvmField
    val initState = InitStateHolder(2)

    /**
     * Fallback list for isRewardVideoAdPosition, used only when the stored ad config is an empty
     * string or an empty JSON array; null means there is no fallback.
     */
    @JvmField
    var defaultRewardVideoAdPositions: Array<String>? = null

    /**
     * Set by init and read through isRiskEnabled. It starts as true, so it reports enabled before
     * init runs and when init returns early in a non-main process.
     */
    @JvmField
    var riskEnabled: Boolean = true

    @JvmStatic
    fun init(application: Application, params: SceneAdParams, listener: ShuMengDeviceStateListener?) {
        // Passes null risk params, which the other overload treats as risk enabled.
        init(application, params, null, listener)
    }

    @JvmStatic
    fun init(application: Application, params: SceneAdParams, riskParams: RiskParams?, listener: ShuMengDeviceStateListener?) {
        val processName = AppUtils.getCurProcessName(application)
        // Only the main process, whose name equals the package name, initializes. Other processes
        // return here without touching AdCoreSdk or riskEnabled.
        if (!TextUtils.equals(processName, application.packageName)) {
            return
        }
        AdCoreSdk.initSdk(application, params)
        val spUtils = SPUtils.getInstance()
        val deviceId = spUtils.getString(StringDecoder.decode(""))
        // The stored device ID overrides the SDK's own ID only in debug mode and only when it is
        // non-empty.
        if (params.isDebug && !TextUtils.isEmpty(deviceId)) {
            AdCoreSdk.setDeviceId(deviceId)
        }
        // A null riskParams counts as enabled. When risk is disabled, none of the monitoring,
        // ShuMeng, tracker or FMAgent setup runs, so syncCdid is never started and nothing waits
        // on the latch.
        if (riskParams == null || riskParams.isRiskEnabled) {
            riskEnabled = true
            setupRiskMonitoring(application)
            initShuMeng(application, params, listener)
            SdkTracker.instance.configure(params.prdid, params.isSupportGroupPackages)
            initFMAgent(application)
        } else {
            riskEnabled = false
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
    }

    @JvmStatic
    fun getDateTimeKey(): String {
        // Built fresh from the current clock on each call, so two calls within the same formatted
        // time unit return the same string.
        return StringDecoder.decode("") +
                SimpleDateFormat(StringDecoder.decode("")).format(Date(System.currentTimeMillis()))
    }

    @JvmStatic
    fun setupRiskMonitoring(
        application: Application,
    ) {

        val processName = ProcessUtils.getCurrentProcessName()
        // Repeats the main-process check because this public static method can also be called
        // directly.
        if (application.packageName != processName) {
            return
        }
        val sp = SharePrefenceUtils(application,
            StringDecoder.decode(""))
        // Clears a stored flag on every start-up, before any background work begins.
        sp.putBoolean(StringDecoder.decode(""), false)
        val statusReceiver = StatusReceiver(application)
        val iFilter = IntentFilter().apply { addAction(StringDecoder.decode("")) }
        // Registered right away; the app-status listener below unregisters it on background and
        // registers it again on foreground.
        statusReceiver.context.registerReceiver(statusReceiver, iFilter)
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onBackground(activity: Activity) {
                try {
                    // Unregistering a receiver that is not registered throws; the catch keeps an
                    // app-status change from crashing.
                    statusReceiver.context.unregisterReceiver(statusReceiver)
                } catch (e: Exception) {
                    StringDecoder.decode("") + e.localizedMessage
                    StringDecoder.decode("")
                }
            }

            override fun onForeground(activity: Activity) {
                try {
                    val filter = IntentFilter()
                    filter.addAction(StringDecoder.decode(""))
                    statusReceiver.context.registerReceiver(statusReceiver, filter)
                } catch (e: Exception) {
                    StringDecoder.decode("") + e.localizedMessage
                    StringDecoder.decode("")
                }
            }
        })
        // The IP check, the virtual-app check and the ordinary device report all run off the main
        // thread.
        ThreadUtils.runInGlobalWorkThread {
            // 此处只判断IPV4
            NetworkUtils.getIPAddressAsync(true) { isHasIPV4 ->
                val lastIP = sp.getString(StringDecoder.decode(""))
                var newIP = false
                // An empty address never counts as new and leaves the stored value untouched. A
                // non-empty address counts as new when nothing is stored or it differs from the
                // stored value; the same value as stored gives false.
                if (!TextUtils.isEmpty(isHasIPV4) && (TextUtils.isEmpty(lastIP) || lastIP != isHasIPV4)) {
                    sp.putString(StringDecoder.decode(""), isHasIPV4)
                    newIP = true
                }
                StringDecoder.decode("") + newIP
                StringDecoder.decode("")
                // Launched on every IP result, whether new or not; only the newIP flag differs.
                RiskRewardLauncher(application).launch(true, null, newIP, null, false, false, null, null)
            }

            sp.putBoolean(StringDecoder.decode(""), false)
            VirtualApkCheckUtil.getSingleInstance()
                .checkByCreateLocalServerSocket {
                    // Acts only while the stored flag reads false and sets a flag to true after
                    // acting, so repeat callbacks that see it set do nothing.
                    if (!sp.getBoolean(StringDecoder.decode(""), false)) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        sp.putBoolean(StringDecoder.decode(""), true)
                        RiskRewardLauncher(application).launch(false, null, false, null, true, false, null, null)
                        // Reported with hasVirtual true, which sends only that single field.
                        reportDeviceInfo(application, true)
                    }
                }
            // The ordinary report is always sent with hasVirtual false, in addition to any report
            // from the callback above.
            reportDeviceInfo(application, false)
        }
    }

    @JvmStatic
    fun initShuMeng(application: Application, params: SceneAdParams,
                    listener: ShuMengDeviceStateListener?) {
        // Uses a built-in key when the params carry none.
        val appKey = if (TextUtils.isEmpty(params.shuMengAppKey)) StringDecoder.decode("") else params.shuMengAppKey
        val sp = SharePrefenceUtils(application, StringDecoder.decode(""))
        // Read before the query-ID request starts; syncCdid compares this stored value against the
        // current cdid.
        val historyQueryId = sp.getString(StringDecoder.decode(""))
        Main.init(application, appKey)
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""))
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""))
        // The result goes to onQueryIdResult, which is what releases the latch that syncCdid waits
        // on.
        Main.getQueryID(application, params.activityChannel, null, 1) { queryId ->
            onQueryIdResult(application, listener, params, queryId)
        }
        // syncCdid can block for up to 20 seconds, so it runs on a cached-pool thread.
        CommonCachedExecutors.runInThread {
            syncCdid(
                historyQueryId,
                application
            )
        }
    }

    @JvmStatic
    fun syncCdid(historyQueryId: String?, application: Application) {
        try {
            // Returns after the countdown or after 20 seconds. On timeout it carries on with
            // whatever mdid info is present at that point.
            initState.latch.await(20, TimeUnit.SECONDS)
        } catch (e: Exception) {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
        // Missing mdid info or an empty cdid means there is nothing to sync.
        if (AdCoreSdk.getMdidInfo() == null || TextUtils.isEmpty(AdCoreSdk.getMdidInfo().cdid)) {
            StringDecoder.decode("")
        } else {
            val cdId = AdCoreSdk.getMdidInfo().cdid
            // cdid变化，需要重新同步。
            val isSyncSucess = cdId == historyQueryId
            StringDecoder.decode("")
            // Only a changed cdid triggers the update. On success the new cdid is stored, so the
            // next start compares against it. On failure the old value stays, so the mismatch and
            // the update repeat on the next start.
            if (!isSyncSucess) {
                StringDecoder.decode("")
                ModuleService.getService(IUserService::class.java).updateUserCdid(cdId,
                    {
                        val sp = SharePrefenceUtils(
                            application,
                            StringDecoder.decode("")
                        )
                        sp.putString(StringDecoder.decode(""), cdId)
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                    },
                    { error ->
                        StringDecoder.decode("") + error.networkResponse
                        StringDecoder.decode("")
                    })
                return
            }
        }
        StringDecoder.decode("")
    }

    @JvmStatic
    fun initFMAgent(context: Context) {
        // Uses the production environment with installed-package collection and sensor upload
        // turned off. Collected data arrives in uploadRiskInfo through the callback.
        val envType = FMAgent.ENV_PRODUCTION
        val options = HashMap<String, Any?>()
        options[FMAgent.OPTION_INSTALLPACKAGES_ENABLE] = false
        // 是否上报传感器信息。false-不上报
        options[FMAgent.OPTION_SENSOR_ENABLE] = false
        FMAgent.initWithCallback(context, envType, options, SceneAdSdkExt::uploadRiskInfo)
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    @JvmStatic
    fun onQueryIdResult(
        application: Application, listener: ShuMengDeviceStateListener?,
        params: SceneAdParams, queryId: String?
    ) {
        // The query ID counts as legal when, after trimming, it holds at least one character other
        // than '0'. For example, "0000" stays false, "00a0" becomes true, and null or empty stays
        // false.
        var currentDeviceIsLegal = false
        if (!TextUtils.isEmpty(queryId)) {
            val chars = queryId!!.trim { it <= ' ' }.toCharArray()
            chars.forEach {
                if (it != '0') {
                    currentDeviceIsLegal = true
                    return@forEach
                }
            }
        }
        StringDecoder.decode("") + queryId
        StringDecoder.decode("")
        // Starts the device-state lookup before the query ID is stored in AdCoreSdk. Only its
        // failure path runs synchronously; the remote request runs on a worker thread.
        checkDeviceState(
            application, currentDeviceIsLegal,
            queryId, listener
        )
        StringDecoder.decode("")

        // An all-zero or empty ID is stored as null.
        if (!currentDeviceIsLegal) {
            StringDecoder.decode("")
            AdCoreSdk.setQueryId(null)
        } else {
            StringDecoder.decode("")
            AdCoreSdk.setQueryId(queryId)
        }
        // Entry 2 is marked and the latch counted down only the first time, so a repeated callback
        // does not count down again.
        synchronized(initState) {
            if (!initState.stateMap.get(2)) {
                initState.stateMap.put(2, true)
                initState.latch.countDown()
            }
        }
        // 回调返回 cdid
        val mdRadarListener: ResultListener3? = params.shumengInitListener
        // The listener receives the legality flag and the cdid as currently known, which may be
        // null.
        mdRadarListener?.onResult(currentDeviceIsLegal, AdCoreSdk.getMdidInfo()?.cdid)
    }


    /**
     * 请求数盟设备状态，设备非法或queryId为空且有回调时直接回调失败
     * @param context
     * @param isCheck
     * @param queryId
     * @param listener
     */
    @JvmStatic
    fun checkDeviceState(
        context: Context, isCheck: Boolean,
        queryId: String?, listener: ShuMengDeviceStateListener?
    ) {
        // With a listener, an illegal device or an empty ID short-circuits: the listener gets
        // false and -1, SDK config requests are enabled, and no network call is made. Without a
        // listener the request is always scheduled, and requestDeviceState then returns early on
        // an empty ID.
        if (listener != null && (!isCheck || TextUtils.isEmpty(queryId))) {
            listener.onDeviceStateResult(false, -1, null)
            RiskController(context).setSupportSdkConfigRequest(true)
            return
        }
        ThreadUtils.runInGlobalWorkThread(Runnable { requestDeviceState(queryId, context, listener) })
    }

    @JvmStatic
    fun requestDeviceState(
        queryId: String?, context: Context,
        listener: ShuMengDeviceStateListener?
    ) {
        try {
            if (TextUtils.isEmpty(queryId)) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                return
            }

            // Enabled before the network call, so it holds even when the request fails.
            RiskController(context).setSupportSdkConfigRequest(true)

            val url = StringDecoder.decode("")
            // The URL template receives the query ID and the package name, in that order.
            val realUrl = String.format(url, queryId, context.packageName)
            val conn = URL(realUrl).openConnection() as HttpURLConnection
            conn.requestMethod = StringDecoder.decode("")
            conn.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""))
            // Allows 5 seconds to connect and 10 seconds to read. A timeout surfaces as an
            // IOException, caught below.
            conn.connectTimeout = 5 * 1000
            conn.readTimeout = 10 * 1000
            conn.connect()
            // Any non-200 status ends the call and the listener is not called.
            if (conn.responseCode != 200) {
                return
            }
            val builder = StringBuilder()
            try {
                // Line breaks are dropped while reading; JSON parsing does not need them.
                BufferedReader(InputStreamReader(conn.inputStream)).use { br ->
                    var responseLine: String?
                    while (br.readLine().also { responseLine = it } != null) {
                        builder.append(responseLine)
                    }
                }
            } finally {
                conn.disconnect()
            }
            StringDecoder.decode("")
            StringDecoder.decode("")
            val jsonObject = JSONObject(builder.toString())
            // A missing state defaults to -1 and a missing message to an empty string.
            val state = jsonObject.optInt(StringDecoder.decode(""), -1)
            val msg = jsonObject.optString(StringDecoder.decode(""), "")
            // The listener hears every parsed response, including negative states. Only
            // non-negative states go on to RiskRewardLauncher.
            listener?.onDeviceStateResult(true, state, msg)
            if (state < 0) {
                return
            }
            val extras = JSONObject()
            extras.put(StringDecoder.decode(""), state)
            // The message is added only when it is non-empty.
            if (!TextUtils.isEmpty(msg)) {
                extras.put(StringDecoder.decode(""), msg)
            }
            StringDecoder.decode("")
            StringDecoder.decode("") + extras
            RiskRewardLauncher(context).launch(false, extras.toString(), false, null, false, false, null, null)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * 风控上报
     */
    @JvmStatic
    fun uploadRiskInfo(data: String?) {
        try {
            StringDecoder.decode("") + data
            StringDecoder.decode("")
            val shumeng = data
            // Null or empty data sends nothing.
            if (!TextUtils.isEmpty(shumeng)) {
                ConstHelper(AdCoreSdk.getApplication())
                val paramsJson = JSONObject()
                paramsJson.put(StringDecoder.decode(""), 2)
                paramsJson.put(StringDecoder.decode(""), shumeng)

                val moduleService = ModuleService.getService(
                    IModuleSceneAdService::class.java)
                // Net mode 1 selects one base URL, and any other mode selects the other.
                val baseUrl = StringDecoder.decode(if (moduleService.netMode == 1) "" else "")
                val url = NetSeverUtils.getUrl(
                    baseUrl,
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                // Sends a POST through SecurityNetRequest with the JSON body; the response is not
                // inspected here.
                val request =
                    SecurityNetRequest.requestBuilder(AdCoreSdk.getApplication()).Url(url).Json(paramsJson)
                        .Method(Request.Method.POST).build()
                request.request()
            }
        }catch (e:Throwable){
            // Errors propagate unchanged to the caller, which includes the FMAgent callback.
            throw e
        }
    }


    /**
     * 风控状态改变信息回调
     * @param context
     * @param hasVirtual
     */
    @JvmStatic
    fun reportDeviceInfo(context: Context, hasVirtual: Boolean) {
        val jsonObject = JSONObject()
        try {
            // A virtual report carries only the single true field. An ordinary report carries SIM
            // readiness, the USB debug setting and the version string.
            if (hasVirtual) {
                jsonObject.put(StringDecoder.decode(""), true)
            } else {
                jsonObject.put(StringDecoder.decode(""), WCUtils.isSimCardReady())
                jsonObject.put(StringDecoder.decode(""), WCUtils.isUSBDebugSetting(context))
                jsonObject.put(StringDecoder.decode(""), version)
            }
            // A failed put throws before this line, so the event is dropped and only the stack
            // trace is printed.
            AdCoreSdk.trackEvent(jsonObject)
            StringDecoder.decode("")
            StringDecoder.decode("") + jsonObject
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getUserRiskInfo(context: Context): String? {
        // Only reads a stored string from preferences; no query is made.
        val sp = SharePrefenceUtils(context, StringDecoder.decode(""))
        val historyQueryId = sp.getString(StringDecoder.decode(""))
        return historyQueryId
    }

    /**
     * Computed again on every access rather than cached.
     */
    @JvmStatic
    val version: String
        get() = StringDecoder.decode("")

    /**
     * 设置默认激励广告位,如果没有从配置获取到激励广告位，则用默认的
     * @param defaultRewardVideoAdPositions
     */
    @JvmStatic
    fun setDefaultRewardVideoAdPosition(defaultRewardVideoAdPositions: Array<String>?) {
        // Replaces any earlier list; passing null removes the fallback.
        this.defaultRewardVideoAdPositions = defaultRewardVideoAdPositions
    }

    /**
     * 获取当前是否为激励广告位
     * @param adPosition
     * @return
     */
    @JvmStatic
    fun isRewardVideoAdPosition(adPosition: String?): Boolean {
        var isRewardVideAdPosition = false
        // The stored ad config is parsed below as a JSON array of objects, each naming a position.
        val adConfig = SharePrefenceUtils(
            AdCoreSdk.getApplication(),
            StringDecoder.decode("")
        ).getString(StringDecoder.decode(""))
        StringDecoder.decode("") + adPosition
        StringDecoder.decode("")
        StringDecoder.decode("") + adConfig
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("") + if (defaultRewardVideoAdPositions != null) Arrays.toString(
            defaultRewardVideoAdPositions
        ) else null
        try {
            // A non-empty array decides alone, even when no entry matches; the defaults are
            // consulted only for an empty config string or an empty array. For example, with
            // config positions A and B and default C, asking for C returns false.
            if (!TextUtils.isEmpty(adConfig)) {
                val J = JSONArray(adConfig)
                val len = J.length()
                if (len > 0) {
                    for (i in 0 until len) {
                        // getJSONObject throws for a non-object entry. The catch below then
                        // returns the result so far, which is false, because a match breaks out of
                        // the loop.
                        val adPosConfig = J.getJSONObject(i)
                        val rSdkAdPosition = adPosConfig.optString(StringDecoder.decode(""))
                        // Entries without a position are skipped.
                        if (TextUtils.isEmpty(rSdkAdPosition)) {
                            continue
                        }
                        if (rSdkAdPosition == adPosition) {
                            isRewardVideAdPosition = true
                            break
                        }
                    }
                } else {
                    // Empty default entries are skipped. With null or empty defaults the answer
                    // stays false.
                    if (defaultRewardVideoAdPositions != null && defaultRewardVideoAdPositions!!.size > 0) {
                        for (rSdkAdPosition in defaultRewardVideoAdPositions!!) {
                            if (TextUtils.isEmpty(rSdkAdPosition)) {
                                continue
                            }
                            if (rSdkAdPosition == adPosition) {
                                isRewardVideAdPosition = true
                                break
                            }
                        }
                    }
                }
            } else {
                if (defaultRewardVideoAdPositions != null && defaultRewardVideoAdPositions!!.size > 0) {
                    for (rSdkAdPosition in defaultRewardVideoAdPositions!!) {
                        if (TextUtils.isEmpty(rSdkAdPosition)) {
                            continue
                        }
                        if (rSdkAdPosition == adPosition) {
                            isRewardVideAdPosition = true
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed JSON yields false instead of an error.
            e.printStackTrace()
        }
        return isRewardVideAdPosition
    }

    @JvmStatic
    public fun isRiskEnabled(): Boolean {
        return riskEnabled
    }
}
