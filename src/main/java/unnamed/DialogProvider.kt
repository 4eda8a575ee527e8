/*
 * ARouter provider contract for showing a dialog, registering a Boolean result callback and being
 * notified when the dialog page closes.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface DialogProvider : IProvider {
    fun showDialog(context: Context, dialogClickListener: () -> Unit)
    fun setResultCallback(callback: (Boolean) -> Unit)
    // 由本服务弹出的弹窗页面关闭时调用
    fun notifyDialogFinished(activity: Activity)
}
