package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把生命周期观察者绑定到一个 Activity
 */
public class LifecycleBinder {

    public static LifecycleObservable bind(Activity activity, LifecycleObserver observer) {
        LifecycleObservable observable = new LifecycleObservable(activity);
        observable.add(observer);
        return observable;
    }

    /**
     * 一个 Activity 的生命周期,分发给 {@link AutoUnregisterLifeObserver};Activity 销毁后解除绑定
     */
    public static class LifecycleObservable implements Application.ActivityLifecycleCallbacks {

        private final Activity activity;
        private final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();
        private boolean registered;

        LifecycleObservable(Activity activity) {
            this.activity = activity;
        }

        void add(LifecycleObserver observer) {
            observers.add(observer);
            if (!registered) {
                registered = true;
                activity.getApplication().registerActivityLifecycleCallbacks(this);
            }
        }

        public void remove(LifecycleObserver observer) {
            observers.remove(observer);
            if (observers.isEmpty()) {
                unregister();
            }
        }

        private void unregister() {
            if (registered) {
                registered = false;
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        private interface Event {
            void on(AutoUnregisterLifeObserver observer);
        }

        private void dispatch(Activity target, Event event) {
            if (target != activity) {
                return;
            }
            for (LifecycleObserver observer : observers) {
                if (observer instanceof AutoUnregisterLifeObserver) {
                    event.on((AutoUnregisterLifeObserver) observer);
                }
            }
        }

        @Override
        public void onActivityCreated(@NonNull Activity a, Bundle savedInstanceState) {
            dispatch(a, AutoUnregisterLifeObserver::onCreate);
        }

        @Override
        public void onActivityStarted(@NonNull Activity a) {
            dispatch(a, AutoUnregisterLifeObserver::onStart);
        }

        @Override
        public void onActivityResumed(@NonNull Activity a) {
            dispatch(a, AutoUnregisterLifeObserver::onResume);
        }

        @Override
        public void onActivityPaused(@NonNull Activity a) {
            dispatch(a, AutoUnregisterLifeObserver::onPause);
        }

        @Override
        public void onActivityStopped(@NonNull Activity a) {
            dispatch(a, AutoUnregisterLifeObserver::onStop);
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity a) {
            dispatch(a, AutoUnregisterLifeObserver::onDestroy2);
            if (a == activity) {
                observers.clear();
                unregister();
            }
        }
    }
}
