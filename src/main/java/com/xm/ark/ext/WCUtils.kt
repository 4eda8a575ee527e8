/*
 * Collects device-environment signals: whether accessibility services are active, whether the
 * device looks like an emulator, whether a class's static field can be written by reflection, root
 * status, SIM presence, charging state, USB debugging and VPN transport. Each check is an
 * independent function on a stateless object, except the emulator check. That check runs its full
 * probe only when called with isInitSdk true and stores its two booleans in shared preferences.
 * Calls with false read those stored values back, so the initialising call must come first or
 * nothing has been stored for them to read.
 */
package com.xm.ark.ext

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.obraren.step_obraren.StringDecoder

import envcheck.core.device.impl.EmulatorConfig
import envcheck.core.device.impl.RootChecker
import envcheck.core.device.impl.AccessibilityServiceChecker

import java.io.File
import java.io.FileInputStream
import java.util.Locale

object WCUtils {

    /**
     * Returns true at once when the AccessibilityManager reports enabled and
     * AccessibilityServiceChecker agrees. Otherwise it scans enabled services with generic
     * feedback and returns true for the first one whose id passes the prefix test and whose
     * package is not a system app.
     */
    fun isAccessibilityEnabled(context: Context): Boolean {
        val accessibilityManager = context.getSystemService(StringDecoder.decode("")) as AccessibilityManager
        val managerEnabled = accessibilityManager.isEnabled
        val serviceChecked = AccessibilityServiceChecker.check(context)
        if (managerEnabled && serviceChecked) {
            return true
        }

        //检查是否有非系统应用提供的无障碍服务已开启
        val am = context.getSystemService(StringDecoder.decode("")) as AccessibilityManager
        val anyService = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC)

        var isEnabled = false
        if (anyService.size > 0) {
            // Any exception inside the loop is swallowed, and the method then returns false
            // because isEnabled is only set right before the break.
            try {
                for (info in anyService) {
                    val id = info.id
                    if (TextUtils.isEmpty(id)) {
                        continue
                    }
                    if (!id.startsWith(StringDecoder.decode(""))) {
                        continue
                    }
                    val index = id.indexOf(StringDecoder.decode(""), 0)
                    // A separator at index 0 would give an empty package name, and -1 means there
                    // is none, so both are skipped. With the separator at index 12, the first 12
                    // characters become the package name.
                    if (index <= 0 || index >= id.length) {
                        continue
                    }

                    val packageName = id.substring(0, index)
                    // 以下解码结果未被使用
                    StringDecoder.decode("")
                    StringDecoder.decode("") + packageName
                    // One non-system provider is enough, so the loop breaks on the first match.
                    if (!AppUtils.isAppSystem(packageName)) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        isEnabled = true
                        break
                    }
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }
            } catch (e: Exception) {
            }
        }

        return isEnabled
    }

    fun isPhoneEmulator(
        context: Context,
        isInitSdk: Boolean //是否是初始化时检查
    ): Boolean {
        val spUtils = SharePrefenceUtils(context, StringDecoder.decode(""))
        // The full probe runs only during initialisation; the else branch never touches files,
        // telephony or reflection.
        if (isInitSdk) {
            // This library verdict is kept apart from result so that both can be stored and OR-ed
            // at the end.
            val detect = DeviceUtils.isEmulator()
            val config = EmulatorConfig.lazyConfig.value
            // Probes run in a fixed order: files, file content, directories, line number, device
            // id, subscriber id, then build and property checks. Each runs only while result is
            // still false, so the first positive skips the rest.
            var result = config.filePaths.any {
                val file = File(it)
                file.exists()
            }
            if (!result) {
                val i_path = File(StringDecoder.decode(""))
                if (i_path.exists() && i_path.canRead()) {
                    // Only the first 1024 bytes are read, and unread bytes stay zero inside the
                    // string, so keywords past that point are never seen. If the read throws, the
                    // buffer stays all zeros.
                    val buffer = ByteArray(1024)
                    try {
                        val shu = FileInputStream(i_path)
                        shu.read(buffer)
                        shu.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val show = String(buffer)
                    result = config.contentKeywords.any {
                        show.indexOf(it) != -1
                    }
                }
            }

            if (!result) {
                result = config.dirPaths.any {
                    val file = File(it)
                    file.exists()
                }
            }

            // Telephony getters can throw, for example a SecurityException without phone-state
            // permission. The catch leaves result false and the next probe runs.
            if (!result) {
                try {
                    val localTelephonyManager = context.getSystemService(StringDecoder.decode("")) as TelephonyManager
                    val str = localTelephonyManager.line1Number
                    result = config.lineNumbers.any {
                        // A null line number compares unequal to every non-null config entry, so
                        // it never matches.
                        it.equals(str, ignoreCase = true)
                    }
                } catch (e: Exception) {
                }

            }
            if (!result) {
                try {
                    val str = (context.getSystemService(StringDecoder.decode(""))
                            as TelephonyManager).deviceId
                    result = config.deviceIds.any {
                        it.equals(str, true)
                    }
                } catch (e: Exception) {
                }

            }
            if (!result) {
                try {
                    val str = (context.getSystemService(StringDecoder.decode(""))
                            as TelephonyManager).subscriberId
                    result = config.subscriberIds.any {
                        it.equals(str, true)
                    }
                } catch (e: Exception) {
                }

            }

            if (!result) {
                // 通过反射调用静态方法取值，失败时为null
                val reflectedKey = StringDecoder.decode("")
                // Catching Throwable turns any reflection failure into null, and a null or empty
                // value alone makes j true below.
                val reflectedValue: String? = try {
                    val clazz = Class.forName(StringDecoder.decode(""))
                    clazz.getMethod(StringDecoder.decode(""), String::class.java)
                        .invoke(null, reflectedKey) as String?
                } catch (e: Throwable) {
                    null
                }

                // j is true when any Build field equals its expected value or the reflected value
                // is null or empty.
                val j = (Build.BOARD == StringDecoder.decode("")
                        || Build.BRAND == StringDecoder.decode("") || Build.DEVICE == StringDecoder.decode("")
                        || Build.MODEL == StringDecoder.decode("") || Build.PRODUCT == StringDecoder.decode("")
                        || Build.HARDWARE == StringDecoder.decode("") || TextUtils.isEmpty(reflectedValue))

                var i = false
                if (!j) {
                    val networkOperatorName = (context.getSystemService(StringDecoder.decode("")) as TelephonyManager)
                            .networkOperatorName
                    // Locale.ROOT keeps the lowercase conversion independent of the device
                    // language before the comparison.
                    if (networkOperatorName != null && networkOperatorName.lowercase(
                            Locale.ROOT
                        ) == StringDecoder.decode(""))
                        i = true
                }


                // If either j or i is true, result becomes true directly. Only when both are false
                // is the second reflected value lowercased and compared against seven values.
                if (!j && !i) {
                    val otherReflectedKey = StringDecoder.decode("")
                    val otherReflectedValue: String? = try {
                        val clazz = Class.forName(StringDecoder.decode(""))
                        clazz.getMethod(StringDecoder.decode(""), String::class.java)
                            .invoke(null, otherReflectedKey) as String?
                    } catch (e: Exception) {
                        null
                    }

                    if (!TextUtils.isEmpty(otherReflectedValue)) {
                        val lower = otherReflectedValue!!.lowercase(Locale.ROOT)
                        when (lower) {
                            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") -> {
                                result = true
                            }
                        }
                    }

                } else {
                    result = true
                }
            }
            // Both verdicts are stored under separate keys, so later non-init calls can rebuild
            // the same OR.
            spUtils.putBoolean(StringDecoder.decode(""), detect)
            spUtils.putBoolean(StringDecoder.decode(""), result)
            return detect || result
        } else {
            // These are the values written by an earlier init call.
            val detect = spUtils.getBoolean(StringDecoder.decode(""))
            val result = spUtils.getBoolean(StringDecoder.decode(""))
            return detect || result
        }
    }

    /**
     * Returns true only when the class loads through the system class loader and its declared
     * static field can be made accessible and set to TRUE. Any exception, such as a missing class
     * or field or refused access, is logged and yields false.
     */
    fun isXposedExist(): Boolean {
        try {
            val loader = ClassLoader.getSystemClassLoader()
            val loadedClass = loader.loadClass(StringDecoder.decode(""))
            val declaredField = loadedClass.getDeclaredField(StringDecoder.decode(""))
            declaredField.isAccessible = true
            declaredField.set(null, java.lang.Boolean.TRUE)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    /**
     * 判断手机是否Root
     * @return 是否
     */
    fun isRoot(): Boolean {
        // Delegates to the single RootChecker instance kept in its Holder.
        val checker = RootChecker.Holder.instance
        return checker.isRootDevice()
    }

    /**
     * 是否存在sim卡
     * @return 是否
     */
    fun isSimCardReady(): Boolean {
        return PhoneUtils.isSimCardReady()
    }

    /**
     * 是否在充电（USB或交流电源）
     * @return 是否
     */
    fun isUSBCharged(context: Context): Boolean {
        val intentFilter = IntentFilter(StringDecoder.decode(""))
        // Passing a null receiver returns the current sticky battery intent without registering
        // anything, or null if there is none.
        val batteryStatus = context.registerReceiver(null, intentFilter)

        // 若要使用粘性广播并且不注册BroadcastReceiver，则将null作为接收器传递
        val chargePlug = batteryStatus?.getIntExtra(StringDecoder.decode(""), -1)
        val usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB
        val acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC
        return usbCharge || acCharge
    }

    /**
     * USB是否调试
     * @return 是否
     */
    fun isUSBDebugSetting(context: Context): Boolean {
        // A setting that is missing reads as the default 0, so the result is false.
        return Settings.Secure.getInt(context.contentResolver, StringDecoder.decode(""), 0) != 0
    }

    /**
     * 检查是否开启VPN
     * */
    fun isVpnConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(StringDecoder.decode("")) as ConnectivityManager
        val connectivityManagerInfo =
            connectivityManager.allNetworks


        // Returns true at the first network that has VPN transport and lacks the NOT_VPN
        // capability. Networks with null capabilities are skipped, and an empty network list
        // returns false.
        for (element in connectivityManagerInfo) {
            val networkCapability = connectivityManager.getNetworkCapabilities(element)
            if (networkCapability != null && networkCapability
                    .hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                && !networkCapability.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            ) {
                return true
            }
        }
        return false
    }
}
