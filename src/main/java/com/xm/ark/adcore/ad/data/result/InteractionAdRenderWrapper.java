package com.xm.ark.adcore.ad.data.result;

import android.view.View;

import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;

/**
 * 包装一个原生插屏广告渲染
 */
public class InteractionAdRenderWrapper extends NativeAdRenderWrapper implements IInteractionAdRender {

    public InteractionAdRenderWrapper(IInteractionAdRender render) {
        super(render);
    }

    @Override
    public View getCloseBtn() {
        return ((IInteractionAdRender) render).getCloseBtn();
    }
}
