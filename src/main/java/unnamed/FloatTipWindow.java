/*
 * Shows a small tip overlay on the current top activity. The tip is a message with an icon, taken
 * either from a resource or from a URL loaded by Glide. It is added as a non-focusable,
 * non-touchable window 100 dp below the top edge. A lazily created singleton keeps only a weak
 * reference to the current view, and each accepted show dismisses the previous tip first, so a new
 * tip replaces the old one.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.R;
import com.obraren.tool.utils.ThreadUtils2;

import java.lang.ref.WeakReference;

public class FloatTipWindow {

    /**
     * Converted to pixels once, when the class is initialised.
     */
    private static final int yOffset = SizeUtils.dp2px(100);
    /**
     * A weak reference, so this singleton does not keep the inflated view alive; get() can return
     * null, which dismiss checks.
     */
    private WeakReference<View> tipView;

    /**
     * The flags let touches and focus pass through to the activity underneath, and the application
     * window type keeps the tip inside the app rather than as a system overlay.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.y = yOffset;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.windowAnimations = 0;

        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layoutParams;
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object.
     */
    private static volatile FloatTipWindow instance;

    private FloatTipWindow() {

    }

    public static FloatTipWindow getInstance() {
        if (instance == null) {
            synchronized (FloatTipWindow.class) {
                // This second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new FloatTipWindow();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    private WindowManager getWindowManager() {
        // The activity on top at call time is used, so show and dismiss can reach different
        // activities if the top one changes between the calls.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        WindowManager windowManager = (WindowManager) activity.getSystemService(StringDecoder.decodeStr(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return windowManager;
    }

    /**
     * Example: showText("hi", "") returns at the URL check and leaves the current tip on screen,
     * while showIcon with icon -1 shows the text with no icon set.
     */
    private void show(boolean isUrl, CharSequence msg, String url, @DrawableRes int icon) {
        if (TextUtils.isEmpty(msg)) {
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        if (isUrl && TextUtils.isEmpty(url)) {
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        // The old overlay is removed before the new one is inflated; the early returns above leave
        // it shown.
        dismiss();
        Activity context = ActivityUtils.getTopActivity();
        if (context == null) {
            return;
        }
        View tipView0 = LayoutInflater.from(context).inflate(R.layout.huyi_window_video_tip, null);
        tipView = new WeakReference<>(tipView0);
        // tipView0 holds a strong reference until the method ends, so get() cannot be null here.
        TextView textView = tipView.get().findViewById(R.id.tv_message);
        textView.setText(msg);
        ImageView imageView = tipView.get().findViewById(R.id.iv_icon);
        if (isUrl) {
            Glide.with(context).load(url).into(imageView);
        } else {
            if (icon != -1) {
                imageView.setImageResource(icon);
            }
        }

        tipView.get().setLayoutParams(createLayoutParams());
        // Exceptions from addView are printed and swallowed, so the caller is not interrupted.
        try {
            WindowManager windowManager = getWindowManager();
            if (windowManager == null) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            windowManager.addView(tipView.get(), createLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void showText(CharSequence msg, String url) {
        show(true, msg, url, -1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void showIcon(CharSequence msg, @DrawableRes int icon) {
        show(false, msg, "", icon);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void dismiss() {
        // Nothing has been shown yet, so there is nothing to remove.
        if (tipView == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        WindowManager windowManager = getWindowManager();
        // getParent is non-null only while the view is attached, so a view that was never added or
        // is already removed is skipped.
        if (tipView.get() != null && tipView.get().getParent() != null) {
            if (windowManager != null) {
                try {
                    windowManager.removeView(tipView.get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Once cleared, a later dismiss finds get() null and skips the removal.
        tipView.clear();
        ThreadUtils2.cancelMainTask(this::dismiss);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
