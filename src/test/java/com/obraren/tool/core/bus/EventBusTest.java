package com.obraren.tool.core.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The bus the web container (UrlEvent) and the upgrade flow (app state values) rest on: delivery by key and type,
 * removal with the owner's lifecycle, background posts delivered on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void deliversByKeyAndTypeUntilOwnerIsDestroyed() {
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        List<String> strings = new ArrayList<>();
        List<Integer> ints = new ArrayList<>();
        EventBus.subscribe("bus-test-a", owner, String.class, strings::add);
        EventBus.observe("bus-test-a", owner, ints::add);

        EventBus.post("bus-test-a", "url");
        EventBus.post("bus-test-a", 3);
        EventBus.post("bus-test-other", "ignored");
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        EventBus.post("bus-test-a", "after");

        assertEquals(1, strings.size());
        assertEquals("url", strings.get(0));
        assertEquals(1, ints.size());
        assertEquals(Integer.valueOf(3), ints.get(0));
    }

    @Test
    public void backgroundPostArrivesOnMainThread() throws Exception {
        List<Thread> threads = new ArrayList<>();
        EventBus.observe((Object) "bus-test-b", value -> threads.add(Thread.currentThread()));

        Thread worker = new Thread(() -> EventBus.post("bus-test-b", 6));
        worker.start();
        worker.join();
        assertEquals(0, threads.size());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, threads.size());
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
