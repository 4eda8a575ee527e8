package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.ext.AdWorkerExt
import com.xm.ark.ext.SimpleAdListenerExt

/**
 * 创建广告加载器
 */
object AdWorkerFactory {

    @JvmStatic
    fun create(activity: Activity, request: SceneAdRequest, params: AdWorkerParams?): AdWorkerExt {
        return AdWorkerExt(activity, request, params)
    }

    /**
     * 在 viewGroup 中展示广告位 codeId 的广告，加载、失败、关闭、展示时分别回调
     */
    @JvmStatic
    fun create(
        activity: Activity,
        codeId: String,
        viewGroup: ViewGroup,
        onSuccess: () -> Unit,
        onFail: (String?) -> Unit,
        onClose: () -> Unit,
        onShow: () -> Unit
    ): AdWorkerExt {
        val params = AdWorkerParams()
        params.setBannerContainer(viewGroup)
        return AdWorkerExt(activity, SceneAdRequest(codeId), params, object : SimpleAdListenerExt() {
            override fun onAdLoaded() {
                onSuccess()
            }

            override fun onAdFailed(msg: String?) {
                onFail(msg)
            }

            override fun onAdClosed() {
                onClose()
            }

            override fun onAdShowed() {
                onShow()
            }
        })
    }
}
