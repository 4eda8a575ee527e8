package com.quavafen.stepaward.base.utils.ext

import unnamed.FlagStore

/**
 * 功能开关：自然量 / 审核状态下关闭扩展功能（快捷方式、热启动、壁纸引导等）
 */
object ExtFlags {

    /**
     * 扩展功能是否开启：非自然量且服务端未开启审核开关
     */
    @JvmStatic
    fun isEnabled(): Boolean {
        return !FlagStore.getOtherFlag() && !FlagStore.isEnabled()
    }

    /**
     * 审核开关是否打开
     */
    @JvmStatic
    fun isFlagSet(): Boolean {
        return FlagStore.isEnabled()
    }
}
