package com.xm.ark.adcore.ad.lifecycle;

import androidx.lifecycle.LifecycleObserver;

/**
 * 页面生命周期观察者,页面销毁后自动解除绑定(见 {@link LifecycleBinder})
 */
public abstract class AutoUnregisterLifeObserver implements LifecycleObserver {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * 页面销毁
     */
    public void onDestroy2() {
    }
}
