/*
 * Provides a DialogProvider, registered under an ARouter path, that shows no dialog and reports a
 * cached enabled flag. setResultCallback reuses UserUtils.isEnabled when the last successful query
 * was at most 15 seconds ago. Otherwise it calls ApiService.queryToggle, and ToolLaunchCallback
 * stores the new time and flag on success. On failure the flag becomes true without updating
 * lastCheckTime, so the next call queries again.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse

@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchService : DialogProvider {

    override fun init(context: Context?) {
    }

    /**
     * Invokes the callback immediately on the calling thread.
     */
    override fun showDialog(context: Context, callback: () -> Unit) {
        // 应用里没有工具启动弹窗，直接按已点击处理
        callback.invoke()
    }

    override fun notifyDialogFinished(activity: Activity) {
        // 工具启动没有排队的弹窗，无需处理
    }

    override fun setResultCallback(callback: (Boolean) -> Unit) {
        val now = TimeUtils.getNowMills()
        // lastCheckTime starts at 0, so the first call in a process queries the server.
        val timeDiff = now - lastCheckTime
        // Refresh at most once every 15 seconds; otherwise reuse the cached result.
        if (timeDiff > 15000) {
            val message = StringDecoder.decode("") + lastCheckTime + StringDecoder.decode("") + timeDiff
            ApiService.getInstance().queryToggle(ToolLaunchCallback(now, callback))
        } else {
            val message = StringDecoder.decode("") + lastCheckTime + StringDecoder.decode("") + timeDiff
            callback.invoke(UserUtils.isEnabled)
        }
    }

    private class ToolLaunchCallback(private val nowMills: Long, private val callback: (Boolean) -> Unit) : IResponse<Boolean> {

        override fun onSuccess(result: Boolean) {
            lastCheckTime = nowMills
            UserUtils.isEnabled = result
            callback.invoke(result)
        }

        override fun onFailure(code: String, msg: String) {
            // The callback runs before the flag is stored, so reading UserUtils.isEnabled inside
            // it still returns the previous value.
            callback.invoke(true)
            UserUtils.isEnabled = true
        }
    }

    companion object {

        /**
         * Kept in the companion, so every instance shares one 15-second window.
         */
        private var lastCheckTime: Long = 0
    }
}
