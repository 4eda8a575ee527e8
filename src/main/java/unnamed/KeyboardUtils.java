/*
 * Hides the soft keyboard for a window by asking the input method manager to drop input tied to
 * the token of the window's decor view.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.obraren.step_obraren.StringDecoder;

public class KeyboardUtils {

    public static void hideKeyboard(Context context, Window window) {
        // Below API 23 the manager stays null, so on those devices the method does nothing.
        InputMethodManager manager = (Build.VERSION.SDK_INT >= 23
                ? (InputMethodManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""))
                : null);

        // 要注意peekDecorView()有可能返回为空的，需要自己添加容错处理
        View view = window.peekDecorView();

        // 隐藏键盘
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
