package com.quavafen.stepaward.base.utils.ext

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 通过 ARouter 路由创建 Fragment / 打开页面
 */
object FragmentUtils {

    @JvmStatic
    fun createFragment(path: String): Fragment? {
        return ARouter.getInstance().build(path).navigation() as? Fragment
    }

    @JvmStatic
    fun navigate(path: String, extra: Pair<String, Any>) {
        val postcard = ARouter.getInstance().build(path)
        when (val value = extra.second) {
            is Parcelable -> postcard.withParcelable(extra.first, value)
            is String -> postcard.withString(extra.first, value)
            else -> postcard.withObject(extra.first, value)
        }
        postcard.navigation()
    }
}
