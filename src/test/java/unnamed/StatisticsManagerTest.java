package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Statistics events (NetReporter.sendNow -> StatisticsManager) pass the event filter and are cached in the Room stat
 * table until the batch upload.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsManagerTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Test
    public void acceptedEventsAreCachedAndFilteredOnesDropped() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        StatisticsManager manager = StatisticsManager.getInstance(app);
        manager.init((name, params) -> !"blocked_event".equals(name));

        manager.send("page_show", new JSONObject().put("page", "traffic"));
        manager.send("blocked_event", new JSONObject().put("page", "main"));

        // the app's own start events share the table: look at this test's two only
        List<Stat> pending = new ArrayList<>();
        for (Stat stat : awaitPending()) {
            if ("page_show".equals(stat.eventName) || "blocked_event".equals(stat.eventName)) {
                pending.add(stat);
            }
        }
        assertEquals(1, pending.size());
        Stat stat = pending.get(0);
        assertEquals("page_show", stat.eventName);
        assertEquals("traffic", new JSONObject(stat.content).getString("page"));
        assertTrue(stat.sessionId != null && !stat.sessionId.isEmpty());
    }

    private List<Stat> awaitPending() throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        List<Stat> pending = query(this::cachedStats);
        while (pending.stream().noneMatch(stat -> "page_show".equals(stat.eventName))
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            pending = query(this::cachedStats);
        }
        // the filtered event would have been written by now as well
        Thread.sleep(200);
        return query(this::cachedStats);
    }

    // the cached rows, pending or already taken by a batch upload (the start's events can fill a batch meanwhile)
    private List<Stat> cachedStats() {
        List<Stat> stats = new ArrayList<>();
        try (Cursor cursor = StatDatabaseHolder.getDatabase().query(
                "SELECT event_name, content, session_id FROM table_stat_event WHERE uploaded = 0", null)) {
            while (cursor.moveToNext()) {
                Stat stat = new Stat();
                stat.eventName = cursor.getString(0);
                stat.content = cursor.getString(1);
                stat.sessionId = cursor.getString(2);
                stats.add(stat);
            }
        }
        return stats;
    }

    private <T> T query(Callable<T> callable) throws Exception {
        return io.submit(callable).get();
    }
}
