package com.xm.ark.adcore.core;

/**
 * 包装了另一个回调的广告回调
 */
public interface IAdListenerProxy extends IAdListener2 {

    IAdListener getSourceListener();
}
