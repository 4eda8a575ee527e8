/*
 * Runs all statistics database work on one Handler, with this object as the Handler callback: the
 * send methods post messages 101 to 104, and handleMessage runs each one against the Room DAO.
 * Message 104 stores a stat. Message 103 counts pending rows and, once the count reaches the given
 * limit, claims them inside a transaction through call() and hands them to StatStore for upload.
 * Message 102 marks as uploaded the ids that StatUtils parses from a JSON object, and 101 resets
 * upload status and deletes uploaded rows. A locked database re-posts the message after a delay
 * instead of dropping it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 在工作线程中处理统计数据的数据库读写。
 */
final class StatCacheHandler implements Handler.Callback, Callable {

    /**
     * Wraps a message's original obj after its first lock failure; dispatchMessage unwraps it, so
     * each case accepts either form.
     */
    private static class RetryPayload {
        int retryCount;
        Object payload;
    }

    private final Handler handler;
    private final StatStore statStore;
    private final FlushScheduler statCallback;
    /**
     * Set once Room's tracker runnable has been wrapped; until then the hook is tried again before
     * every message.
     */
    private volatile boolean isRoomHooked = false;

    StatCacheHandler(ConnectionConfig connectionConfig, FlushScheduler statCallback) {
        statStore = new StatStore(connectionConfig);
        this.statCallback = statCallback;
        // createHandlerThread receives this as the Handler.Callback, so handleMessage runs on that
        // handler's looper thread.
        handler = StatUtils.createHandlerThread(StringDecoder.decode(""), this);
    }

    @Override
    public Object call() throws Exception {
        // Invoked by runInTransaction in case 103, so claiming the pending rows commits or rolls
        // back as one unit.
        return loadAndUploadStats();
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message == null) {
            return false;
        }
        hookInvalidationTracker();
        try {
            dispatchMessage(message);
        } catch (SQLiteDatabaseLockedException e) {
            // A copy is needed because the Looper recycles the original message once this callback
            // returns, which would clear what and obj. Full-disk and disk I/O errors drop the
            // message after printing.
            retryMessage(Message.obtain(message), e);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }

    private void dispatchMessage(Message message) {

        Object content = message.obj;

        switch (message.what) {

            // Posted by sendFlushMessage; it carries no obj.
            case 101:
                StatDatabaseHolder.getDao().resetUploadStatus();
                StatDatabaseHolder.getDao().deleteUploaded();
                StatUtils.logMessage(StringDecoder.decode(""));
                break;

            case 102:
                JSONObject paramJson;
                if (content instanceof RetryPayload) {
                    RetryPayload retryPayload = (RetryPayload) content;
                    paramJson = (JSONObject) retryPayload.payload;
                } else {
                    paramJson = (JSONObject) content;
                }
                // A null or empty list leaves the database untouched.
                List strings = StatUtils.parseStringList(paramJson);
                if (strings != null && !strings.isEmpty()) {
                    StatDatabaseHolder.getDao().markUploaded(strings);
                    StatUtils.logMessage(StringDecoder.decode("") + strings);
                }
                break;

            case 103:
                StatUtils.logMessage(StringDecoder.decode(""));

                int limit;
                if (content instanceof RetryPayload) {
                    RetryPayload retryPayload = (RetryPayload) content;
                    limit = (int) retryPayload.payload;
                } else {
                    limit = (int) content;
                }

                // A failed count is treated as zero, which skips both the callback and the upload.
                int estimateCount = 0;
                try {
                    estimateCount = StatDatabaseHolder.getDao().countPending();
                } catch (Exception e) {
                    StringDecoder.decode("");
                }

                if (statCallback != null && estimateCount != 0) {
                    statCallback.schedule(2);
                }

                // Example: a limit of 50 with 30 pending rows only schedules the callback; with 50
                // pending rows the rows are claimed and uploaded.
                if (estimateCount != 0 && estimateCount >= limit) {
                    IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
                    // When the service reports isDisableAndroidId, the upload is skipped and the
                    // rows stay pending for a later 103.
                    if (service.isDisableAndroidId()) {
                        StatUtils.logMessage(StringDecoder.decode(""));
                        break;
                    }
                    try {
                        // A full-disk error from either the claim or the upload is printed and
                        // ends the case.
                        List<Stat> stats = (List<Stat>) StatDatabaseHolder.getDatabase().runInTransaction(this);
                        statStore.upload(stats);
                        StatUtils.logMessage(StringDecoder.decode("") + stats);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 104:
                Stat stat;
                if (content instanceof RetryPayload) {
                    RetryPayload retryPayload = (RetryPayload) content;
                    stat = (Stat) retryPayload.payload;
                } else {
                    stat = (Stat) content;
                }
                try {
                    // A full disk drops the stat after printing; the log line still runs.
                    StatDatabaseHolder.getDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.logMessage(StringDecoder.decode("") + stat);
                break;
            default:
        }
    }

    /**
     * Receives the copy made in handleMessage, so changing obj and re-posting it is allowed.
     */
    private void retryMessage(Message message, SQLiteDatabaseLockedException e) {
        Object content = message.obj;
        if (content instanceof RetryPayload) {
            RetryPayload retryPayload = (RetryPayload) content;
            // A payload that is already wrapped keeps retryCount 1, so each later lock failure
            // ends any transaction still open on the database and re-posts after 5000 ms.
            if (retryPayload.retryCount == 1) {
                if (StatDatabaseHolder.getDatabase().inTransaction()) {
                    StatDatabaseHolder.getDatabase().endTransaction();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                handler.sendMessageDelayed(message, 5000L);
            } else {
                throw e;
            }
        } else {
            // First failure: wrap the original obj with a count of 1 and retry after 3000 ms.
            RetryPayload retryPayload = new RetryPayload();
            retryPayload.retryCount = 1;
            retryPayload.payload = content;
            message.obj = retryPayload;
            StringDecoder.decode("");
            StringDecoder.decode("");
            handler.sendMessageDelayed(message, 3000L);
        }
    }

    void sendParams(JSONObject jsonObject) {
        JSONObject paramJson = NetSeverUtils.parseParamJsonObject(jsonObject);
        Message paramMessage = handler.obtainMessage(102, paramJson);
        handler.sendMessage(paramMessage);
    }

    /**
     * limit is boxed into obj and unboxed in case 103.
     */
    void sendWriteMessage(int limit) {
        Message writeMessage = handler.obtainMessage(103, limit);
        handler.sendMessage(writeMessage);
    }

    void sendStat(String eventId, JSONObject jsonObject) {
        Stat stat = StatUtils.createStat(eventId, jsonObject);
        Message writeMessage = handler.obtainMessage(104, stat);
        handler.sendMessage(writeMessage);
    }

    void sendFlushMessage() {
        Message obtain = handler.obtainMessage(101);
        handler.sendMessage(obtain);
    }

    void sendStartMessage() {
        // A limit of 0 means that any pending row is uploaded at once.
        sendWriteMessage(0);
    }

    /**
     * Runs inside the transaction from case 103: deletes rows already uploaded, reads the pending
     * ones, and marks them uploading by sessionId before returning them.
     */
    public List<Stat> loadAndUploadStats() throws Exception {
        StatDatabaseHolder.getDao().deleteUploaded();
        List<Stat> stats;
        try {
            stats = StatDatabaseHolder.getDao().getPendingStats();
        } catch (Exception e) {
            // A failed read is treated as no pending rows.
            stats = new ArrayList<>();
            StringDecoder.decode("");
        }
        List<String> list = new ArrayList<>();
        // Nothing is marked when the list is empty; the empty list is still returned and passed to
        // upload.
        if (stats.isEmpty()) {
            return stats;
        }
        for (Stat stat : stats) {
            list.add(stat.sessionId);
        }
        StatDatabaseHolder.getDao().markAsUploading(list);
        return stats;
    }

    /**
     * Replaces a Runnable field of Room's InvalidationTracker, through reflection, with a wrapper
     * that runs it and swallows any Exception, so a failure in that runnable does not propagate
     * out of it.
     */
    private void hookInvalidationTracker() {
        if (isRoomHooked) {
            return;
        }
        try {
            InvalidationTracker invalidationTracker = StatDatabaseHolder
                    .getDatabase().getInvalidationTracker();
            Field field = invalidationTracker.getClass().getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            Runnable runnable = (Runnable) field.get(invalidationTracker);
            // If the field is still null the flag stays false and the next message tries again;
            // any reflection error is ignored in the same way.
            if (runnable != null) {
                final Runnable finalRunnable = runnable;
                Runnable newRun = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            finalRunnable.run();
                        } catch (Exception e) {
                            StringDecoder.decode("");
                        }
                    }
                };
                field.set(invalidationTracker, newRun);
                isRoomHooked = true;
            }
        } catch (Exception e) {
            StringDecoder.decode("");
        }
    }
}
