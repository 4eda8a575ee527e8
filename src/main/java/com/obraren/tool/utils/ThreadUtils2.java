/*
 * Schedules Runnables on three kinds of thread: a shared thread pool, the main looper through a
 * Handler, and one dedicated HandlerThread. Each is created on first use by its private getter and
 * then kept in a static field. No code here shuts the pool down or quits the HandlerThread. Each
 * public method silently ignores a null task. runOnUiThread runs inline when already on the main
 * thread. postOnMainThread does the reverse: it hands work to the background thread only when
 * called from the main thread.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程相关的工具类
 *
 */

public class ThreadUtils2 {


    /**
     * Created once by getThreadPool and shared by every executeOnPool call.
     */
    private static ThreadPoolExecutor threadPool = null;

    private static Handler mainHandler = null;

    private static Handler backgroundHandler = null;

    private static HandlerThread handlerThread = null;
    /**
     * 获取一个全局公用的线程池，注意，这里是公用线程池，所以要求都是短任务。
     * 如果有长任务，需要自己开子涌程例如：new Thread(runnable).start();
     * 切记切记
     *
     * @return 线程池对象
     */
    private static ThreadPoolExecutor getThreadPool() {
        // The outer check skips locking once the pool exists. The inner check stops two threads
        // that both passed the outer check from building two pools.
        if (threadPool == null) {
            synchronized (ThreadUtils2.class) {
                if (threadPool == null) {
                    // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor adds threads
                    // beyond the core size only when the queue refuses a task, which never
                    // happens. So at most 5 threads run, extra tasks wait in order, and the 128
                    // maximum and the 30-second keep-alive for non-core threads have no effect.
                    threadPool = new ThreadPoolExecutor(
                            5,
                            128,
                            30,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new ThreadFactory() {
                                // Starts at 1, so threads are numbered 1, 2, 3 in creation order.
                                // The atomic increment keeps the numbers unique when threads are
                                // created concurrently.
                                private final AtomicInteger threadCounter = new AtomicInteger(1);
                                @Override
                                public Thread newThread(Runnable r) {
                                    // Each thread name is the decoded prefix followed by its
                                    // sequence number.
                                    Thread thread = new Thread(r, StringDecoder.decode("") + threadCounter.getAndIncrement());
                                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("code to eat roast chicken");
                                    }
                                    return thread;
                                }
                            }
                    );
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return threadPool;
    }

    /**
     * A static synchronized method locks ThreadUtils2.class, the same monitor getThreadPool uses,
     * so all three lazy initialisations are serialised by one lock.
     */
    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mainHandler;
    }

    private static synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            // The HandlerThread must be started before getLooper. getLooper blocks until that
            // thread's looper is ready, so the Handler is never built on a null looper.
            handlerThread = new HandlerThread(StringDecoder.decode(""));
            handlerThread.start();
            backgroundHandler = new Handler(handlerThread.getLooper());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return backgroundHandler;
    }

    /**
     * 判断是否在主线程
     *
     * @return true, 在主线程，否则false
     */
    public static boolean isMainThread() {
        // Looper.myLooper() is null on threads without a looper, such as pool threads, so they
        // compare unequal and report false.
        boolean isMain = Looper.getMainLooper() == Looper.myLooper();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isMain;
    }

    /**
     * 向线程池提交一个runnable，最终会在子线程中执行<br/>
     * 注意，因为该方法是向线程池提交，所以要求短任务<br/>
     *
     * @param runnable 子线程中执行的任务，为 null 时忽略
     */
    public static void executeOnPool(Runnable runnable) {
        if (runnable == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        getThreadPool().execute(runnable);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 在主线程中执行
     *
     * @param runnable 任务
     */
    public static void runOnUiThread(Runnable runnable) {
        // 已在主线程时直接执行，否则 post 到主线程 Handler
        if (runnable == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // On the main thread the task has finished before this method returns. From any other
        // thread it runs later, in post order, after earlier main-thread messages.
        if (isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 在UI线程中，延迟 delayMillis 毫秒执行task
     *
     * @param task        任务
     * @param delayMillis 延迟时间，单位毫秒
     */
    public static void runOnUiThreadDelayed(Runnable task, long delayMillis) {
        if (task == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Unlike runOnUiThread, there is no inline shortcut, so even a zero delay runs the task
        // asynchronously on a later loop iteration.
        getMainHandler().postDelayed(task, delayMillis);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 取消提交到主线程 Handler 的任务
     *
     * @param runnable 任务
     */
    public static void cancelMainTask(Runnable runnable) {
        if (runnable == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Removes only pending posts of this same Runnable instance from the main Handler. A task
        // already running, one run inline by runOnUiThread, or one sent to the pool or the
        // background thread is not affected.
        getMainHandler().removeCallbacks(runnable);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 在后台延迟thread 执行
     * @param runnable 任务
     * @param delayMillis 任务延时多长时间执行
     */
    public static void runOnBackgroundDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // All background tasks share the single HandlerThread and run one at a time in due-time
        // order, so a slow task delays every later one.
        getBackgroundHandler().postDelayed(runnable, delayMillis);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 在主线程调用时提交到后台 Handler 执行，否则在当前线程直接执行<br/>
     *
     * @param runnable 任务
     */
    public static void postOnMainThread(Runnable runnable) {
        if (runnable == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // From the main thread the task is queued on the background thread. From any other thread,
        // including pool threads and the background thread itself, it runs synchronously on the
        // caller.
        if (isMainThread()) {
            getBackgroundHandler().post(runnable);
        } else {
            runnable.run();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

}
