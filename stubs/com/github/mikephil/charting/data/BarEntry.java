// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only): called members only.
package com.github.mikephil.charting.data;

/** A bar; a stacked bar holds its parts in yVals and their sum as y. */
public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float[] yVals, Object data) {
        super(x, sum(yVals), data);
        this.yVals = yVals;
    }

    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    private static float sum(float[] values) {
        float total = 0f;
        if (values != null) {
            for (float v : values) total += v;
        }
        return total;
    }
}
