/*
 * Exposes native actions to a web page through a JavaScript bridge: each method marked with
 * @JavascriptInterface either starts a screen or a system action, or replies by passing a JSON
 * string to CompletionHandler.complete. Traffic and speed queries are posted to the main thread
 * and then read from NetStatsManager. Saving an image runs in a chain: permission request, Glide
 * download, copy into the DCIM folder, then a broadcast, with savingFlag blocking overlapping
 * runs. For the speed test, networkSpeedTest dispatches on a command string. The SpeedTester
 * callbacks write the shared speed fields and testState, and later polls read them back through
 * buildResultJson.
 */
package com.quavafen.stepaward.business.web.fake

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quavafen.stepaward.base.utils.PermissionHelper2
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.netstat.NetStatsManager
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.ThreadUtils2
import com.zensaza.traffic.util.speed.SpeedTester

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

import unnamed.NumberFormatter
import unnamed.SizeFormatter
import unnamed.TrafficLimitStore

import wendu.dsbridge.CompletionHandler

/**
 * Holds the Context for its whole life and uses it for permission requests, Glide, broadcasts, the
 * limit store and launching pages.
 */
class NewFakeWebInterface(
    private val context: Context
) {
    // 1 while a speed test is running, 2 once it has finished
    @Volatile
    private var testState: Int = 0
    /**
     * Replaced on every start, and the previous tester is stopped first; it stays null until the
     * first start command.
     */
    private var speedTester: SpeedTester? = null
    // Keeps a second image download from starting while one is in progress
    private val savingFlag = AtomicBoolean(false)
    /**
     * These three values are written by the tester callbacks and read by buildResultJson, and
     * startSpeedTest resets all three so one poll never mixes results from two runs.
     */
    private var downloadSpeed: String = StringDecoder.decode("")
    private var uploadSpeed: String = StringDecoder.decode("")
    private var currentSpeed: String = StringDecoder.decode("")

    @JavascriptInterface
    fun checkHasUsagePermission(jsonObject: JSONObject, handle: CompletionHandler) {
        // The reply has a single key whose value is the boolean returned by the permission check.
        val result = JSONObject().apply {
            put(StringDecoder.decode(""), NetStatsManager.hasUsagePermission(context))
        }
        handle.complete(result.toString())
    }

    @JavascriptInterface
    fun downloadImageInPhoto(args: JSONObject?) {
        // Only onGranted is overridden, so a denied permission ends the call silently and sends no
        // reply.
        PermissionHelper2.requestPermissions(
            context, StringDecoder.decode(""), object : PermissionHelper2.PermissionCallback() {
                override fun onGranted() {
                    // Once the flag is claimed, every path must release it: the empty-URL branch
                    // below does so, and loadImage's listener does so on both failure and success.
                    if (savingFlag.compareAndSet(false, true)) {
                        // A null args gives an empty URL and leads to the toast branch, but an
                        // args object without the key makes org.json's getString throw.
                        val url = args?.getString(StringDecoder.decode("")) ?: ""
                        if (TextUtils.isEmpty(url)) {
                            savingFlag.set(false)
                            ToastUtils.showLong(StringDecoder.decode(""))
                        } else {
                            // A URL containing the decoded marker is used as it is; any other URL
                            // gets the decoded prefix prepended.
                            if (url.contains(StringDecoder.decode(""))) {
                                loadImage(url)
                            } else {
                                loadImage(StringDecoder.decode("") + url)
                            }
                        }
                    } else {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                }
            })
    }

    private fun loadImage(url: String) {
        // downloadOnly fetches the source into a cache File without decoding a bitmap, and submit
        // starts the request without binding it to a view.
        Glide.with(context)
            .downloadOnly()
            .load(url)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>?,
                    isFirstResource: Boolean
                ): Boolean {
                    savingFlag.set(false)
                    ToastUtils.showLong(StringDecoder.decode(""))
                    // Returning false lets Glide carry on with its own failure handling after the
                    // toast.
                    return false
                }

                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: Target<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The flag is released before the copy, so a new download may start while this
                    // one is still being written to DCIM.
                    savingFlag.set(false)
                    val path = resource?.absolutePath ?: ""
                    if (TextUtils.isEmpty(path)) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    } else {
                        saveImageToGallery(path)
                    }
                    return false
                }
            })
            .submit()
    }

    private fun saveImageToGallery(path: String) {
        val dcimDir = PathUtils.getExternalDcimPath()
        // The name is the decoded prefix, the current millis and the decoded suffix, so a save at
        // 1000 ms becomes prefix + "1000" + suffix, giving each save its own file.
        val destFile = File(dcimDir, "${StringDecoder.decode("")}${System.currentTimeMillis()}${StringDecoder.decode("")}")
        val success = FileUtils.copy(path, destFile.absolutePath)
        if (success) {
            // Sends the new file's path as a Uri in a broadcast whose action comes from the
            // decoder.
            context.sendBroadcast(
                Intent(
                    StringDecoder.decode(""),
                    Uri.parse("${StringDecoder.decode("")}${destFile.absolutePath}")
                )
            )
            ToastUtils.showShort(StringDecoder.decode(""))
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    @JavascriptInterface
    fun getAppTrafficByTimestamp(jsonObject: JSONObject?, handle: CompletionHandler) {
        // The reply is sent later from the main-thread task, after this bridge call has already
        // returned.
        ThreadUtils2.postOnMainThread {
            fillAppTraffic(jsonObject, handle)
        }
    }

    @JavascriptInterface
    fun getCurrentNetSpeed(jsonObject: JSONObject, handle: CompletionHandler) {
        ThreadUtils2.postOnMainThread {
            fillCurrentNetSpeed(handle)
        }
    }

    @JavascriptInterface
    fun getMobileTrafficByTimestamp(jsonObject: JSONObject?, handle: CompletionHandler) {
        ThreadUtils2.postOnMainThread {
            fillMobileTraffic(jsonObject, handle)
        }
    }

    @JavascriptInterface
    fun getMobileTrafficLimit(jsonObject: JSONObject, handle: CompletionHandler) {
        val mobileMb = TrafficLimitStore.getMobileLimit(context)
        val phoneMb = TrafficLimitStore.getAppLimit(context)
        // A stored limit of 0 is reported as -1, so 0 becomes -1 and 500 stays 500.
        val resolvedMobile = if (mobileMb == 0L) -1L else mobileMb
        val resolvedPhone = if (phoneMb == 0L) -1L else phoneMb
        val result = JSONObject().apply {
            put(StringDecoder.decode(""), resolvedMobile)
            put(StringDecoder.decode(""), resolvedPhone)
        }
        handle.complete(result.toString())
    }

    @JavascriptInterface
    fun networkSpeedTest(jsonObject: JSONObject, handle: CompletionHandler) {
        // The command selects start, poll or stop. An unmatched command completes nothing, so the
        // page's callback never fires, and a missing key throws.
        when (jsonObject.getString(StringDecoder.decode(""))) {
            // The start branch replies at once with finished=false and the freshly reset fields.
            StringDecoder.decode("") -> {
                startSpeedTest()
                handle.complete(buildResultJson(false))
            }
            StringDecoder.decode("") -> {
                // A poll reports finished only after onFinish has set testState to 2.
                if (testState == 2) {
                    handle.complete(buildResultJson(true))
                } else {
                    handle.complete(buildResultJson(false))
                }
            }
            StringDecoder.decode("") -> {
                // Stop does nothing if no tester exists, always reports finished=true, and leaves
                // testState unchanged.
                speedTester?.stop()
                handle.complete(buildResultJson(true))
            }
        }
    }

    @JavascriptInterface
    fun openAboutUs(jsonObject: JSONObject) {
        FunctionEntrance.launchSettingActivity(context, null)
    }

    @JavascriptInterface
    fun openPrivacyPage(jsonObject: JSONObject?, handler: CompletionHandler?) {
        FunctionEntrance.launchPolicyPage(context)
    }

    @JavascriptInterface
    fun openPrivacySecurityPage(jsonObject: JSONObject) {
        FunctionEntrance.appPermissionsPage(context)
    }

    @JavascriptInterface
    fun openUserAgreement(jsonObject: JSONObject?, handler: CompletionHandler?) {
        FunctionEntrance.launchAgreementPage(context)
    }

    @JavascriptInterface
    fun recordMobileTrafficLimit(jsonObject: JSONObject) {
        // Both reads come before either write, so a missing second key throws before anything is
        // stored.
        val mobileLimit = jsonObject.getLong(StringDecoder.decode(""))
        val phoneLimit = jsonObject.getLong(StringDecoder.decode(""))
        TrafficLimitStore.setMobileLimit(context, mobileLimit)
        TrafficLimitStore.setAppLimit(context, phoneLimit)
    }

    @JavascriptInterface
    fun requestUsagePermission(jsonObject: JSONObject) {
        NetStatsManager.requestUsagePermission()
    }

    @JavascriptInterface
    fun userFeedback(jsonObject: JSONObject) {
        FunctionEntrance.launchUserFeedBackActivity(context)
    }

    private fun fillCurrentNetSpeed(handle: CompletionHandler) {
        // The download and upload values go into the reply exactly as NetStatsManager returns
        // them.
        val speed = NetStatsManager.getNetSpeed()
        val json = JSONObject().apply {
            put(StringDecoder.decode(""), speed.download())
            put(StringDecoder.decode(""), speed.upload())
        }
        handle.complete(json.toString())
    }

    private fun fillMobileTraffic(args: JSONObject?, handle: CompletionHandler) {
        val json = JSONObject()
        // The start and end timestamps are passed through unchanged, and a null args replies with
        // 0 under the same key.
        args?.let {
            val start = it.getLong(StringDecoder.decode(""))
            val end = it.getLong(StringDecoder.decode(""))
            json.put(
                StringDecoder.decode(""),
                NetStatsManager.getMobileTraffic(context, start, end)
            )
        } ?: run {
            json.put(StringDecoder.decode(""), 0)
        }
        handle.complete(json.toString())
    }

    private fun fillAppTraffic(args: JSONObject?, handle: CompletionHandler) {
        val json = JSONObject()
        args?.let {
            val start = it.getLong(StringDecoder.decode(""))
            val end = it.getLong(StringDecoder.decode(""))
            val list = NetStatsManager.getAppTraffic(context, start, end)
            // The list is serialized by fastjson into a string, so the page receives JSON nested
            // as a string value, and a null args gives an empty string.
            json.put(StringDecoder.decode(""), JSON.toJSONString(list))
        } ?: run {
            json.put(StringDecoder.decode(""), "")
        }
        handle.complete(json.toString())
    }

    private fun startSpeedTest() {
        downloadSpeed = StringDecoder.decode("")
        uploadSpeed = StringDecoder.decode("")
        currentSpeed = StringDecoder.decode("")
        // The old tester is stopped before being replaced, so two testers never write the shared
        // fields at once.
        speedTester?.stop()
        speedTester = SpeedTester.Builder()
            .setResultCallback { speed ->
                setCurrentSpeed(speed)
            }
            .setListener(object : SpeedTester.Listener2 {
                override fun onStart() {}

                override fun onProgress(downloadMb: Long, uploadMb: Long) {
                    downloadSpeed = SizeFormatter.formatMegabytes(downloadMb)
                    uploadSpeed = SizeFormatter.formatMegabytes(uploadMb)
                }

                override fun onFinish(downloadMb: Long, uploadMb: Long) {
                    testState = 2
                    downloadSpeed = SizeFormatter.formatMegabytes(downloadMb)
                    uploadSpeed = SizeFormatter.formatMegabytes(uploadMb)
                }
            })
            .setSampleCount(100)
            .setDuration(2000L)
            .build()
        // The state is set to running only after the build and before start, so a poll before this
        // point still sees the old state.
        testState = 1
        speedTester?.start()
    }

    /**
     * The reply has four keys: the download, upload and current speed strings plus the finished
     * flag.
     */
    private fun buildResultJson(finished: Boolean): String {
        return JSONObject().apply {
            put(StringDecoder.decode(""), downloadSpeed)
            put(StringDecoder.decode(""), uploadSpeed)
            put(StringDecoder.decode(""), currentSpeed)
            put(StringDecoder.decode(""), finished)
        }.toString()
    }

    private fun setCurrentSpeed(speed: String?) {
        speed?.let {
            currentSpeed = NumberFormatter.formatDouble(it.toDouble(), 0)
        }
    }

}
