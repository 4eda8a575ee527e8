package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.View;

/**
 * 不可见的视图,从窗口移除时回调,用来得知所在容器被移除
 */
public class ObservableRemoveView extends View {

    private RemoveListener removeListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeListener != null) {
            removeListener.onRemove();
        }
    }

    public interface RemoveListener {
        void onRemove();
    }
}
