/*
 * Draws scatter chart data: for each visible data set it maps entries to pixels through the axis
 * transformer, scaled by the animator's phases, and hands each in-view point to the set's
 * ShapeRenderer. Value labels sit above each point by the shape size, icons are shifted by the
 * set's dp offset, and highlights store their pixel position and draw lines through the inherited
 * drawLines. Drawing stops at the first point past the right edge, which relies on entries being
 * ordered by x.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class ScatterRenderer  extends LineRenderer {

    protected ScatterDataSource chart;

    /**
     * One x,y pair reused for every point; pointValuesToPixel writes the pixel result back into
     * it, so no array is allocated per entry.
     */
    float[] pointBuffer = new float[2];

    public ScatterRenderer(ScatterDataSource chart, ChartContext context,
                        ViewPort viewPort) {
        super(context,viewPort);
        this.chart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        for (ScatterSet ___dataSet : chart.getScatterData().getDataSets()) {
            if (___dataSet.isVisible()) {
                drawValuesForDataSet(c, ___dataSet);
            }
        }
    }

    protected void drawValuesForDataSet(Canvas _canvas, ScatterSet _dataSet) {

        // Empty sets return early; a set without a ShapeRenderer is skipped just below.
        if (_dataSet.getEntryCount() < 1) {
            return;
        }

        ViewPort _viewPortHandler = viewPortHandler;

        ValueTransformer _viewTransform = chart.getTransformer(_dataSet.getAxisDependency());

        float _phaseY = this.animator.getPhaseY();

        ShapeRenderer _shape = _dataSet.getShapeRenderer();

        if (_shape == null) {
            return;
        }

        // Example: 10 entries at phaseX 0.35 give ceil(3.5) = 4 points drawn; Math.min caps the
        // result at the entry count when phaseX is 1 or more.
        int _totalEntries = (int) Math.min(Math.ceil(_dataSet.getEntryCount() * this.animator.getPhaseX()), (float) _dataSet.getEntryCount());

        for (int _index = 0; _index < _totalEntries; _index++) {

            Entry _entry = _dataSet.getEntryForIndex(_index);

            pointBuffer[0] = _entry.getX();
            // Only y is scaled by phaseY, so during animation points rise from zero in value space
            // before being transformed.
            pointBuffer[1] = _entry.getY() * _phaseY;

            _viewTransform.pointValuesToPixel(pointBuffer);

            // break rather than continue: with x ascending, once one point lies past the right
            // edge every later one does too.
            if (!_viewPortHandler.isInBoundsRight(pointBuffer[0]))
                break;

            // Points left of the view or outside it vertically are skipped, but the loop keeps
            // going.
            if (!_viewPortHandler.isInBoundsLeft(pointBuffer[0]) || !_viewPortHandler.isInBoundsY(pointBuffer[1]))
                continue;

            renderPaint.setColor(_dataSet.getColor(_index / 2));

            ViewPort _vph = viewPortHandler;

            _shape.renderShape(
                    _canvas,
                    _dataSet,
                    _vph,
                    pointBuffer[0],
                    pointBuffer[1],
                    renderPaint
            );
        }
    }

    @Override
    public void drawValues(Canvas c) {

        if (isDrawingValuesAllowed(chart)) {
            List<ScatterSet> dataSets = chart.getScatterData().getDataSets();

            for (int i = 0; i < chart.getScatterData().getDataSetCount(); i++) {

                ScatterSet dataSet = dataSets.get(i);

                if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1)
                    continue;

                applyValueTextStyle(dataSet);
                // xBounds limits the work to the visible index range, so valuePoints begins at
                // entry xBounds.min rather than at index 0.
                xBounds.set(chart, dataSet);

                ValueTransformer trans = chart.getTransformer(dataSet.getAxisDependency());

                float phaseY = animator.getPhaseY();
                float phaseX = animator.getPhaseX();

                // Returns interleaved x,y pixel pairs, which is why j steps by 2 and j + 1 is the
                // y of the same point.
                float[] valuePoints = trans.generateTransformedValues(dataSet, phaseX, phaseY, xBounds.min, xBounds.range);

                // Labels are lifted by the shape size converted from dp, so text is drawn above
                // the marker rather than over it.
                float shapeSize = ChartUtils.convertDpToPixel(dataSet.getShapeSize());

                LabelFormatter formatter = dataSet.getValueFormatter();
                // OffsetPoint instances are taken from getInstance and handed back by
                // recycleInstance after the loop, so this one must not be kept past the current
                // set.
                OffsetPoint iconsOffset = OffsetPoint.getInstance(dataSet.getIconsOffset());
                iconsOffset.x = ChartUtils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = ChartUtils.convertDpToPixel(iconsOffset.y);

                for (int j = 0; j < valuePoints.length; j += 2) {
                    if (!viewPortHandler.isInBoundsRight(valuePoints[j]))
                        break;

                    if (!viewPortHandler.isInBoundsLeft(valuePoints[j]) || !viewPortHandler.isInBoundsY(valuePoints[j + 1]))
                        continue;

                    // Example: with xBounds.min = 5, the pair at j = 4 is the third visible point
                    // and maps to entry 4 / 2 + 5 = 7.
                    Entry entry = dataSet.getEntryForIndex(j / 2 + xBounds.min);

                    if (dataSet.isDrawValuesEnabled()) {
                        String text = formatter.getPointLabel(entry);
                        drawValue(c, text, valuePoints[j], valuePoints[j + 1] - shapeSize, dataSet.getValueTextColor(j / 2 + xBounds.min));
                    }

                    if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                        Drawable icon = entry.getIcon();
                        ChartUtils.drawImage(c, icon, (int) (valuePoints[j] + iconsOffset.x), (int) (valuePoints[j + 1] + iconsOffset.y), icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    }
                }

                OffsetPoint.recycleInstance(iconsOffset);
            }
        }
    }

    public void drawValue(Canvas canvas, String text, float x, float y, int color)
    {
        // The shared valuePaint is recolored on every call, so each label takes the color passed
        // for its own entry.
        valuePaint.setColor(color);
        canvas.drawText(text, x, y, valuePaint);
    }
    @Override
    public void drawHighlighted(Canvas c, HighlightPoint[] indices) {

        com.github.mikephil.charting.data.ScatterData scatterData = chart.getScatterData();

        for (HighlightPoint high : indices) {

            ScatterSet set = scatterData
                    .getDataSetByIndex(high.getDataSetIndex());

            // A highlight pointing at a missing set or at one with highlighting turned off is
            // skipped.
            if (set == null || !set.isHighlightEnabled())
                continue;

            Entry e = set.getEntryForXValue(high.getX(), high.getY());

            // Highlights whose entry lies outside the current visible x range are not drawn.
            if (!isInBoundsX(e, set))
                continue;

            PixelPoint pix = chart
                    .getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY()
                            * animator.getPhaseY());

            // The pixel position is stored on the highlight before the lines are drawn at that
            // same point.
            high.setDraw((float) pix.x, (float) pix.y);
            drawLines(c, (float)pix.x, (float) pix.y, set);

        }
    }

    /**
     * No extras are drawn and no buffers are prepared, since points go straight through
     * pointBuffer.
     */
    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void initBuffers() {

    }
}
