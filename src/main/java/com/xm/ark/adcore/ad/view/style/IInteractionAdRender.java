package com.xm.ark.adcore.ad.view.style;

import android.view.View;

/**
 * 原生插屏广告的样式
 */
public interface IInteractionAdRender extends INativeAdRender {

    View getCloseBtn();
}
