package com.xm.ark.support.functions.jindou_pendant.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

/**
 * 播放视频广告前的过渡弹窗，显示提示语
 */
public class WatchAdDelegateDialog extends Dialog {
    private final TextView tipsView;

    public WatchAdDelegateDialog(Context context) {
        super(context);
        tipsView = new TextView(context);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setTextColor(Color.WHITE);
        tipsView.setTextSize(18);
        setContentView(tipsView);
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show(VideoAdTransitionBean bean) {
        tipsView.setText(bean.getTips());
        tipsView.setVisibility(bean.isShowDialogContent() ? TextView.VISIBLE : TextView.INVISIBLE);
        show();
    }
}
