package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * 沉浸式状态栏：内容延伸到状态栏下，设置状态栏、导航栏颜色，darkText 时状态栏文字为深色
 */
public final class TransparentBarHelper {

    private TransparentBarHelper() {
    }

    public static void apply(Activity activity, boolean darkText, int statusBarColor, int navigationBarColor) {
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }
}
