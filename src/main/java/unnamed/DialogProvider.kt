package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface DialogProvider : IProvider {
    fun showDialog(context: Context, dialogClickListener: () -> Unit)
    fun setResultCallback(callback: (Boolean) -> Unit)
}
