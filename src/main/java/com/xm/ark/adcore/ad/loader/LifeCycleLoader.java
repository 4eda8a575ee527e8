/*
 * Relays an Activity's lifecycle events to protected hooks that loader subclasses override. One
 * lazily created AutoUnregisterLifeObserver forwards each callback through a private handler to
 * the matching hook, and its onDestroy2 maps to onDestroy. preDoShow binds that observer to the
 * showing activity through LifecycleBinder, dropping any earlier binding first. postDoShow can
 * arrange for the observer to be removed when the ad container's remove callback fires, but only
 * for listed show positions.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.xm.ark.adcore.ad.controller.RemoveListenerBinder;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.ad.lifecycle.LifecycleBinder;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

/**
 *
 * adLoader's lifeCycle
 *
 */
public abstract class LifeCycleLoader {

    /**
     * Fallback log tag, used only when this object is not an AdLoader.
     */
    private String tag = StringDecoder.decode("");

    /**
     * Each handler resolves the log tag and builds a message, then calls the hook; subclasses
     * override the hooks, not these handlers.
     */
    private void handlerOnCreate() {
        tag();
        String logMessage = LifeCycleLoader.this + StringDecoder.decode("");
        onCreate();
    }

    private void handlerOnResume() {
        tag();
        String logMessage = LifeCycleLoader.this + StringDecoder.decode("");
        onResume();
    }

    private void handlerOnPause() {
        tag();
        String logMessage = LifeCycleLoader.this + StringDecoder.decode("");
        onPause();
    }

    private void handlerOnStart() {
        tag();
        String logMessage = LifeCycleLoader.this + StringDecoder.decode("");
        onStart();
    }

    private void handlerOnStop() {
        tag();
        String logMessage = LifeCycleLoader.this + StringDecoder.decode("");
        onStop();
    }

    private void handlerOnDestroy() {
        tag();
        String logMessage = LifeCycleLoader.this + StringDecoder.decode("");
        onDestroy();
    }

    /**
     * For AdLoader subclasses, their AD_LOG_TAG takes priority over the default field.
     */
    private String tag() {
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        }
        return tag;
    }

    /**
     * Created once and reused, so the same instance is passed both to bind and to remove. A fresh
     * observer on each call would not match the registered one and could not be removed.
     */
    protected LifecycleObserver lifecycleObserver;
    /**
     * Handle returned by the most recent LifecycleBinder.bind; null until a bind has happened.
     */
    protected LifecycleBinder.LifecycleObservable observable;

    protected LifecycleObserver getLifecycleObserver(){
        if(lifecycleObserver == null){
            lifecycleObserver = new AutoUnregisterLifeObserver() {
                @Override
                public void onCreate() {
                    handlerOnCreate();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onDestroy2() {
                    handlerOnDestroy();
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            };
        }
        return lifecycleObserver;
    }

    /**
     * Default hooks do nothing, so subclasses override only the events they care about.
     */
    protected void onCreate(){

    }

    protected void onResume() {

    }

    protected void onPause() {

    }

    protected void onStart() {

    }

    protected void onStop() {

    }

    protected void onDestroy() {

    }

    protected void removeObserver() {
        // Does nothing when no bind has ever happened. Otherwise it detaches the shared observer
        // from the last bound observable.
        if (observable != null) {
            StringDecoder.decode("");
            observable.remove(getLifecycleObserver());
        }
    }

    protected void reInitObservable(Activity activity) {
        // Detaches first, so showing again on a new activity does not leave the loader subscribed
        // to the old one. A null or already destroyed activity leaves the observer detached and
        // not rebound.
        removeObserver();
        if (activity != null && !activity.isDestroyed()) {
            this.observable = LifecycleBinder.bind(activity, getLifecycleObserver());
        }
    }

    protected void preDoShow(Activity activity) {
        reInitObservable(activity);
    }

    /**
     * Runs after the ad is shown and only sets up cleanup for listed position types.
     */
    protected void postDoShow(ViewGroup container, int showPositionId, AdSourceType[] adSourceTypes){
        checkAndRemoveInSpecialType(container, showPositionId, adSourceTypes);
    }

    /**
     * Example: if specialTypes holds a type whose getType() is 3 and showPositionId is 3,
     * needRemove becomes true and removal is tied to the container; with showPositionId 5 nothing
     * is bound. A null specialTypes array throws NullPointerException in the loop.
     */
    protected void  checkAndRemoveInSpecialType(ViewGroup container, int showPositionId, AdSourceType[] specialTypes) {
        boolean needRemove = false;

        for (AdSourceType specialType : specialTypes) {
            if (specialType.getType() == showPositionId) {
                needRemove = true;
                break;
            }
        }

        if (needRemove && container != null) {
            // The method reference removeObserver is the callback, so the lifecycle observer is
            // unbound once the container is removed.
            RemoveListenerBinder.bindRemoveCallback(container, null, this::removeObserver);
        }
    }
}
