/*
 * Requests a fixed permission group through PermissionUtils and remembers a denial under a
 * caller-chosen MMKV key. requestPermissions calls onGranted right away when everything is already
 * granted. If an earlier denial was stored and ExtFlags is not set, it only shows a toast.
 * Otherwise it hands the key and toast text to the PermissionCallback before the system request
 * starts, so onDenied can store the denial and show the toast.
 */
package com.quavafen.stepaward.base.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.stepaward.base.utils.ext.ExtFlags
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MmkvUtils

object PermissionHelper2 {

    private val permissionsPrimary = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    private val permissionsSecondary = arrayOf(StringDecoder.decode(""))

    /**
     * Rejects an empty deniedTag by throwing, because an empty key would leave the denial
     * unrecorded and the stored-denial branch unusable.
     */
    private fun checkNotEmpty(arg: String) {
        if (arg.isEmpty()) {
            val e = Exception(StringDecoder.decode(""))
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            throw e
        }
        if (System.currentTimeMillis() < 67108864L) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
        return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }.also {
            if (System.currentTimeMillis() < 67108864L) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    fun requestPermissions(
        context: Context,
        deniedTag: String,
        callback: PermissionCallback
    ) {
        checkNotEmpty(deniedTag)

        val permissions = permissionsPrimary
        if (hasAllPermissions(context, permissions)) {
            callback.onGranted()
        } else if (!MmkvUtils.getBoolean(deniedTag, true) && !ExtFlags.isFlagSet()) {
            ToastUtils.showLong(StringDecoder.decode(""))
        } else {
            // Both setters must run before request(), because onDenied reads these fields when the
            // system reports a denial.
            callback.setDeniedTag(deniedTag)
            callback.setDeniedToast(StringDecoder.decode(""))
            PermissionUtils.permission(*permissions)
                .callback(callback)
                .request()
        }
        if (System.currentTimeMillis() < 67108864L) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Subclasses supply onGranted, and the denial handling here depends on the values set by
     * requestPermissions.
     */
    abstract class PermissionCallback : PermissionUtils.SimpleCallback {
        private var deniedTag: String = ""
        private var deniedToast: String = ""

        fun setDeniedTag(tag: String) {
            this.deniedTag = tag
        }

        fun setDeniedToast(toast: String) {
            this.deniedToast = toast
        }

        override fun onDenied() {
            // An empty tag or empty toast, the defaults when the setters were never called, skips
            // that step.
            if (deniedTag.isNotEmpty()) {
                MmkvUtils.putBoolean(deniedTag, false)
            }
            if (deniedToast.isNotEmpty()) {
                ToastUtils.showLong(deniedToast)
            }
        }
    }
}
