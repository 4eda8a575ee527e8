// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting, JitPack only): called members only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** A bar chart that holds its data and draws it plainly: one (stacked) bar per entry, x labels below. */
public class BarChart extends View {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private int maxVisibleValueCount = 100;
    private boolean drawBorders;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean scaleEnabled = true;
    private boolean touchEnabled = true;
    private boolean drawValueAboveBar = true;
    private boolean drawMarkers = true;
    private boolean highlightFullBar;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        IBarDataSet set = data.getDataSetByIndex(0);
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        float textSize = 12f * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        float labelSpace = xAxis.isEnabled() ? textSize * 1.5f : 0f;
        float chartHeight = getHeight() - getPaddingTop() - getPaddingBottom() - labelSpace;
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float barWidth = slot * 0.6f;
        float max = data.getYMax() > 0f ? data.getYMax() : 1f;
        float bottom = getPaddingTop() + chartHeight;
        List<Integer> colors = set.getColors();
        for (int i = 0; i < count; i++) {
            BarEntry entry = set.getEntryForIndex(i);
            float left = getPaddingLeft() + slot * i + (slot - barWidth) / 2f;
            float[] parts = entry.isStacked() ? entry.getYVals() : new float[]{entry.getY()};
            float top = bottom;
            for (int p = 0; p < parts.length; p++) {
                float h = parts[p] / max * chartHeight;
                paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(p % colors.size()));
                canvas.drawRect(left, top - h, left + barWidth, top, paint);
                top -= h;
            }
            if (xAxis.isEnabled()) {
                paint.setColor(Color.DKGRAY);
                String label = xAxis.getValueFormatter().getAxisLabel(entry.getX(), xAxis);
                canvas.drawText(label, left + (barWidth - paint.measureText(label)) / 2f, bottom + textSize * 1.2f, paint);
            }
        }
    }
}
