/*
 * Builds and starts Volley request queues backed by a disk cache in the app cache directory and an
 * HurlStack network. getRequestQueue lazily creates a shared queue whose responses use Volley's
 * default delivery. getRequeQueueRespondInAsyn lazily creates a second shared queue with three
 * network threads whose responses are handed to SERIAL_EXECUTOR. That executor runs delivered
 * callbacks one at a time, each on a thread from a bounded pool sized from the CPU count. Both
 * getters are synchronized on the class, so each shared queue is created once per process.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NetWorker {
    private NetWorker() {

    }

    /**
     * Each call creates and starts a new queue, so callers that want the shared instance should go
     * through getRequeQueueRespondInAsyn. executorMaxCount sets how many network dispatcher
     * threads the queue runs.
     */
    public static RequestQueue getAsynRequeQueueRespond(Context mContext, int executorMaxCount) {
        File cacheDir = new File(mContext.getCacheDir(), StringDecoder.decode(""));

        HttpStack stack;
        stack = new HurlStack();
        Network network = new BasicNetwork(stack);
        // ExecutorDelivery posts each response and error to SERIAL_EXECUTOR instead of the main
        // thread, so listeners on this queue run on pool threads, one after another.
        RequestQueue mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, executorMaxCount, new ExecutorDelivery(SERIAL_EXECUTOR));
        mRequestQueue.start();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mRequestQueue;
    }

    private static RequestQueue sRequestQueue;
    private static RequestQueue sAsynRequestQueue;

    /**
     * With 4 processors the core pool is 5, the maximum is 9, and extra idle threads are kept for
     * 1 second.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE = 1;
    // 限制线程数量的线程池
    private static int ASYN_QUEUE_THREAD_POOL_SIZE = 3;

    /**
     * The counter starts at 1, so threads get suffixes 1, 2, 3 in creation order.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, StringDecoder.decode("") + mCount.getAndIncrement());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return thread;
        }
    };

    /**
     * ThreadPoolExecutor adds threads beyond the core size only once these 128 slots are full. If
     * the queue is full and the maximum is reached, execute throws RejectedExecutionException
     * under the default policy.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<>(128);

    /**
     * Chains tasks so that at most one task submitted here runs at a time: when a wrapper's task
     * ends, it hands the next queued wrapper to the pool. mActive is non-null while a chain is
     * running.
     */
    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();
        Runnable mActive;

        public synchronized void execute(final Runnable r) {
            mTasks.offer(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } catch (Throwable e) {
                        // Scheduling before rethrowing keeps one failing task from stalling every
                        // task queued after it.
                        scheduleNext();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        throw e;
                    }
                    scheduleNext();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            // Starts the chain only when idle; otherwise the running wrapper picks this task up
            // when it finishes.
            if (mActive == null) {
                scheduleNext();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        protected synchronized void scheduleNext() {
            // When the deque is empty, mActive becomes null, which lets the next execute call
            // restart the chain. THREAD_POOL_EXECUTOR is declared after SERIAL_EXECUTOR, but it is
            // read only here at run time, after class initialization.
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
            for (int i = 0; i < 10; i++) {}
        }
    }

    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);

    /**
     * 异步请求调度器
     */
    public static synchronized RequestQueue getRequeQueueRespondInAsyn(Context mContext) {
        // The context is used only on the first call; later calls return the same queue whatever
        // context they pass.
        if (sAsynRequestQueue == null) {
            sAsynRequestQueue = getAsynRequeQueueRespond(mContext, ASYN_QUEUE_THREAD_POOL_SIZE);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sAsynRequestQueue;
    }

    public static synchronized RequestQueue getRequestQueue(Context mContext) {
        if (sRequestQueue == null) {
            sRequestQueue = newRequestQueue(mContext);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sRequestQueue;
    }

    private static RequestQueue newRequestQueue(Context mContext) {


        HurlStack stack;
        stack = new HurlStack();
        Network network = new BasicNetwork(stack);

        File cacheDir = new File(mContext.getCacheDir(), StringDecoder.decode(""));
        // The thread count is max(MAXIMUM_POOL_SIZE, 4) capped at 6. For example, 1 CPU gives
        // max(3,4)=4 and 4 CPUs give min(6,9)=6.
        int networkTreadCount = Math.max(MAXIMUM_POOL_SIZE, 4);
        RequestQueue mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, Math.min(6, networkTreadCount));

        mRequestQueue.start();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mRequestQueue;
    }
}
