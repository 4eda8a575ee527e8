package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.xm.ark.adcore.web.WebUrlBuilder;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

import java.lang.ref.WeakReference;

/**
 * 把网页设置的按钮放进标题栏，点击时执行按钮的 JS
 */
public class ActionBarButtonController {

    private final Context context;
    private WeakReference<ViewGroup> containerRef;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void setButtons(ActionBarButtonList list, ViewGroup container, final WebView webView) {
        if (container == null) {
            return;
        }
        containerRef = new WeakReference<>(container);
        container.removeAllViews();
        if (list == null || list.getButtons() == null) {
            return;
        }
        for (final ActionBarButtonList.ActionBarButton button : list.getButtons()) {
            if (button == null) {
                continue;
            }
            TextView textView = new TextView(context);
            textView.setText(button.getText());
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(v -> WebUrlBuilder.callJs(webView, button.getCallback()));
            container.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void release() {
        ViewGroup container = containerRef != null ? containerRef.get() : null;
        if (container != null) {
            container.removeAllViews();
        }
        containerRef = null;
    }
}
