package unnamed;

import android.app.Activity;

/**
 * 判断某个页面是否不弹出全局弹窗
 */
public interface ActivityFilter {
    boolean isIgnored(Activity activity);
}
