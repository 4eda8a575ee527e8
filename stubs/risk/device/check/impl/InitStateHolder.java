// Stand-in for the private risk-check SDK's init-state holder (risk.device.check.impl): a latch over
// `count` init steps and the done-state of each step.
package risk.device.check.impl;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;

public class InitStateHolder {

    private final CountDownLatch latch;
    private final SparseBooleanArray stateMap = new SparseBooleanArray();

    public InitStateHolder(int count) {
        latch = new CountDownLatch(count);
    }

    public CountDownLatch getLatch() {
        return latch;
    }

    public SparseBooleanArray getStateMap() {
        return stateMap;
    }
}
