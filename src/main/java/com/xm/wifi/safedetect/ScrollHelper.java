/*
 * Scrolls a RecyclerView to its end once the scan reaches the item after the first recorded
 * last-visible position. It is a lazily created singleton, and setLastPosition must set a value
 * before scrollToNext does anything. Both the position and the flag outlive any one fragment.
 */
package com.xm.wifi.safedetect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 滑动控制类
 *
 */
public class ScrollHelper {
    private static ScrollHelper instance;
    /**
     * -1 means no position has been recorded yet.
     */
    private static int lastPosition = -1;
    private boolean hasPosition = false;

    public static ScrollHelper getInstance() {
        if (instance == null) {
            instance = new ScrollHelper();
        }
        return instance;
    }

    // Scrolls to the end once the item just after the first recorded visible position is reached
    public void scrollToNext(int position, RecyclerView rv, int totalCount) {
        if (-1 == lastPosition) return;
        int last = lastPosition;
        // If the recorded position equals the item count, there is no next item and nothing is
        // scrolled.
        if (last == totalCount) return;
        last++;
        if (position == last) {
            rv.smoothScrollToPosition(totalCount - 1);
        }
    }

    public ScrollHelper setLastPosition(int lastPosition) {
        // -1, which means no fully visible item, is ignored. After the first valid value, later
        // values are ignored too.
        if (-1 == lastPosition) return this;
        if (!hasPosition) {
            hasPosition = true;
            ScrollHelper.lastPosition = lastPosition;
        }
        return this;
    }
}
