package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorkerParams;

import java.util.Random;

/**
 * 原生插屏广告视图:倒计时结束后可关闭,按误点率把关闭当作点击
 */
public class NativeInteractionView2 extends FrameLayout {

    private final int adStyle;
    private final AdWorkerParams params;
    private final NativeAd<?> nativeAd;
    private final AdEventListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private int errorClickRate;
    private int totalCountdownTime;
    private IInteractionAdRender render;

    public NativeInteractionView2(Context context, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd,
                                  AdEventListener listener) {
        super(context);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    /**
     * 可被覆写以包装默认渲染
     */
    protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
        return render;
    }

    /**
     * @param errorClickRate 点关闭时当作点击广告的百分比
     */
    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    /**
     * @param totalCountdownTime 可关闭前的倒计时(秒)
     */
    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    public void show() {
        render = wrapRender(NativeAdLayFactory.getInteractionAdRender(getContext(), this));
        removeAllViews();
        addView(render.getAdContainer());
        render.setNativeDate(nativeAd);
        View closeBtn = render.getCloseBtn();
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> onCloseClick());
            if (totalCountdownTime > 0) {
                closeBtn.setVisibility(INVISIBLE);
                handler.postDelayed(() -> closeBtn.setVisibility(VISIBLE), totalCountdownTime * 1000L);
            }
        }
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    private void onCloseClick() {
        if (errorClickRate > 0 && random.nextInt(100) < errorClickRate) {
            render.getAdContainer().performClick();
            return;
        }
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
