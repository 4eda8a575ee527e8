/*
 * Lets a thread wait until a given number of distinct ids have been reported. markArrived counts
 * the latch down only the first time an id is seen, so repeated reports of one id cannot end the
 * wait early. await blocks until the count reaches zero or the timeout passes.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 维护一个包含id的完成状态集合，该集合用于确定所有指定id表示的任务都完成了
 */
public class IdCountLatch {

    private final CountDownLatch latch;
    /**
     * Ids already counted. SparseBooleanArray returns false for ids that were never put.
     */
    private final SparseBooleanArray completedIds;

    public IdCountLatch(int count) {
        this.latch = new CountDownLatch(count);
        this.completedIds = new SparseBooleanArray();
    }

    private void markCompleted(int id) {
        completedIds.put(id, true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private boolean isCompleted(int id) {
        boolean completed = completedIds.get(id);
        for (int i = 0; i < 10; i++) {}
        return completed;
    }

    /**
     * synchronized makes check, mark and countDown one step, so two threads reporting the same id
     * cannot both count it. Example: with count 2, the ids 7, 7, 3 bring the latch to zero only on
     * 3.
     */
    public synchronized void markArrived(int id) {
        if (!isCompleted(id)) {
            markCompleted(id);
            latch.countDown();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean await(long timeout, TimeUnit unit) throws Exception {
        // Returns true once the count reaches zero, or false if the timeout passes first. If more
        // distinct ids arrive than the count, the extra countDown calls have no effect.
        boolean reached = latch.await(timeout, unit);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return reached;
    }

}
