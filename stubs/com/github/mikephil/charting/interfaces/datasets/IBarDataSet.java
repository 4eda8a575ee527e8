// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only): called members only.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    String getLabel();

    List<Integer> getColors();

    String[] getStackLabels();

    boolean isDrawValuesEnabled();
}
