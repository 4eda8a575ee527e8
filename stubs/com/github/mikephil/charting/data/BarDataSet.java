// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only): called members only.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private List<BarEntry> values;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private String[] stackLabels = new String[0];
    private boolean drawValues = true;
    private boolean drawIcons = true;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values != null ? values : new ArrayList<>();
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public void setValues(List<BarEntry> values) {
        this.values = values != null ? values : new ArrayList<>();
    }

    public List<BarEntry> getValues() {
        return values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) this.colors.add(c);
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    @Override
    public String[] getStackLabels() {
        return stackLabels;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }
}
