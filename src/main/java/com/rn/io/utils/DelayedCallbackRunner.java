/*
 * Reports a boolean through a callback. It reports false at once when FlagStore is disabled.
 * Otherwise it reports after a 5-second delay on the UI thread: false when DailyFlag's switch is
 * off and FlagHolder's flag is on, and true in every other case.
 */
package com.rn.io.utils;

import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.FlagHolder;
import unnamed.FlagStore;

public class DelayedCallbackRunner {
    public static void checkAfterDelay(final ResultCallback callback) {
        if (FlagStore.isEnabled()) {
            ThreadUtils.runInUIThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (DailyFlag.getFlag() == false && FlagHolder.getEnabledFlag()) {
                        callback.onResult(false);
                    } else {
                        callback.onResult(true);
                    }
                }
            }, 5000L);
        } else {
            callback.onResult(false);
        }
    }

    public interface ResultCallback {
        void onResult(boolean b);
    }
}
