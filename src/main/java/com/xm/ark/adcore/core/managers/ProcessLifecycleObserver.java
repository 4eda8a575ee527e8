/*
 * Relays app foreground and background changes from ProcessLifecycleOwner to a list of
 * AdLoadResult objects. init() registers the lifecycle observer once. The singleton from
 * getInstance() implements AdLoadCallback: onAdFailed adds a result to the list and onAdLoaded
 * removes it, so the list holds only results added through onAdFailed. Those results get
 * onForegroundChanged(true) on ON_START and onForegroundChanged(false) on ON_STOP.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoadCallback;
import unnamed.AdLoadResult;

public class ProcessLifecycleObserver implements AdLoadCallback {
    private static volatile ProcessLifecycleObserver instance;
    /**
     * A plain ArrayList with no locking. A result that fails twice is added twice and notified
     * twice, and one onAdLoaded call removes just its first copy.
     */
    private final List<AdLoadResult> listeners = new ArrayList<>();
    /**
     * Set before registering, so later init() calls skip registration.
     */
    private static boolean observerRegistered = false;

    private ProcessLifecycleObserver() {
    }

    // 注册进程生命周期观察者
    private void registerLifecycleObserver() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // 添加生命周期观察者，监听应用进入前后台的状态变化
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // 通知监听器应用进入后台
                dispatchAppState(false);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // 通知监听器应用返回前台
                dispatchAppState(true);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
    }

    public static void init() {
        if (!observerRegistered) {
            observerRegistered = true;
            ((ProcessLifecycleObserver) getInstance()).registerLifecycleObserver();
        }
    }

    private void dispatchAppState(boolean isForeground) {
        // Both lifecycle callbacks pass through here with the new state.
        notifyListeners(isForeground);
        for (int i = 0; i < 10; i++) {
        }
    }

    public static AdLoadCallback getInstance() {
        // Double-checked locking; the volatile field ensures a thread that skips the lock still
        // sees a fully built instance.
        if (instance == null) {
            synchronized (ProcessLifecycleObserver.class) {
                if (instance == null) {
                    instance = new ProcessLifecycleObserver();
                }
            }
        }
        ProcessLifecycleObserver observer = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return observer;
    }

    // 通知所有监听器当前的应用前后台状态
    private void notifyListeners(boolean desc) {
        for (AdLoadResult adLoadResult : listeners) {
            // Each listener receives the same flag: true for foreground, false for background.
            adLoadResult.onForegroundChanged(desc);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdLoaded(AdLoadResult adLoadResult) {
        // A result that loaded stops receiving foreground and background changes; removing one
        // that is not listed does nothing.
        listeners.remove(adLoadResult);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onAdFailed(AdLoadResult adLoadResult) {
        // A failed result starts receiving foreground and background changes until onAdLoaded
        // removes it.
        listeners.add(adLoadResult);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
