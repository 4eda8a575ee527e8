package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

/**
 * 网页发起的跳转：网址交给浏览器打开，路由地址交给 ARouter
 */
public final class RouterNavigator {

    private RouterNavigator() {
    }

    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    public static void navigateUri(Uri uri, NavCallback callback) {
        ARouter.getInstance().build(uri).navigation(Utils.getApp(), callback);
    }
}
