package com.xm.ark.ext

/**
 * 数盟设备状态查询结果
 */
interface ShuMengDeviceStateListener {
    fun onDeviceStateResult(isLegal: Boolean, code: Int, msg: String?)
}
