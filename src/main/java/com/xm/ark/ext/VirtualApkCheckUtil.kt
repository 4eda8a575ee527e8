package com.xm.ark.ext

import android.net.LocalServerSocket
import com.blankj.utilcode.util.Utils
import java.io.IOException

/**
 * 多开/虚拟环境检测：以包名占用一个本地 socket，已被同包名的另一份应用占用时说明运行在虚拟环境里
 */
class VirtualApkCheckUtil private constructor() {

    fun interface VirtualApkCallback {
        fun onVirtualApkDetected()
    }

    private var localServerSocket: LocalServerSocket? = null

    fun checkByCreateLocalServerSocket(callback: VirtualApkCallback) {
        if (localServerSocket != null) {
            return
        }
        try {
            localServerSocket = LocalServerSocket(Utils.getApp().packageName)
        } catch (e: IOException) {
            callback.onVirtualApkDetected()
        }
    }

    companion object {
        private val INSTANCE = VirtualApkCheckUtil()

        @JvmStatic
        fun getSingleInstance(): VirtualApkCheckUtil = INSTANCE
    }
}
