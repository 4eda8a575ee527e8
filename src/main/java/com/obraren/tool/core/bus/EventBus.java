package com.obraren.tool.core.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按key分发的进程内消息总线，回调在主线程执行；有生命周期的订阅在其销毁时自动移除
 */
public final class EventBus {

    private static final Map<String, List<Subscriber<?>>> SUBSCRIBERS = new HashMap<>();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    /**
     * 订阅key上类型为type的消息，owner销毁时取消订阅
     */
    public static <T> void subscribe(String key, LifecycleOwner owner, Class<T> type, Observer<T> observer) {
        Subscriber<T> subscriber = new Subscriber<>(type, observer);
        String busKey = keyOf(key);
        synchronized (SUBSCRIBERS) {
            List<Subscriber<?>> list = SUBSCRIBERS.get(busKey);
            if (list == null) {
                list = new ArrayList<>();
                SUBSCRIBERS.put(busKey, list);
            }
            list.add(subscriber);
        }
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        remove(busKey, subscriber);
                    }
                }
            });
        }
    }

    public static void observe(String key, LifecycleOwner owner, Observer<Integer> observer) {
        subscribe(key, owner, Integer.class, observer);
    }

    /**
     * 不随生命周期移除的订阅
     */
    public static void observe(Object key, Observer<Integer> observer) {
        subscribe(keyOf(key), null, Integer.class, observer);
    }

    public static void post(String key, Object value) {
        String busKey = keyOf(key);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(busKey, value);
        } else {
            MAIN_HANDLER.post(() -> dispatch(busKey, value));
        }
    }

    private static void dispatch(String key, Object value) {
        List<Subscriber<?>> targets;
        synchronized (SUBSCRIBERS) {
            List<Subscriber<?>> list = SUBSCRIBERS.get(key);
            if (list == null) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (Subscriber<?> subscriber : targets) {
            subscriber.deliver(value);
        }
    }

    private static void remove(String key, Subscriber<?> subscriber) {
        synchronized (SUBSCRIBERS) {
            List<Subscriber<?>> list = SUBSCRIBERS.get(key);
            if (list != null) {
                list.remove(subscriber);
            }
        }
    }

    private static String keyOf(Object key) {
        return key == null ? "" : key.toString();
    }

    private static final class Subscriber<T> {
        private final Class<T> type;
        private final Observer<T> observer;

        Subscriber(Class<T> type, Observer<T> observer) {
            this.type = type;
            this.observer = observer;
        }

        void deliver(Object value) {
            if (type.isInstance(value)) {
                observer.onChanged(type.cast(value));
            }
        }
    }
}
