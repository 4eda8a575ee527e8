/*
 * Draws crosshair-style guide lines across a ViewPort's content area, with a reused Path and the
 * paint inherited from BaseRenderer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Renderer for graphic line
 */
public abstract class LineRenderer extends BaseRenderer {

    /**
     * Path used to draw the lines
     */
    private Path path;

    public LineRenderer(ChartContext chartContext, ViewPort viewPort) {
        super(chartContext, viewPort);
        path = new Path();
    }

    /**
     * Gives the shared paint the style's color, width and path effect before drawing, so the paint
     * keeps these settings after the call returns.
     */
    protected void drawLines(Canvas canvas, final float targetPoint, final float bottomPoint,
                             final LineStyle mLineStyle) {
        paint.setColor(mLineStyle.getColor());
        paint.setStrokeWidth(mLineStyle.getLineWidth());
        paint.setPathEffect(mLineStyle.getPathEffect());

        // Example: a targetPoint of 120 draws from (120, contentTop) to (120, contentBottom),
        // spanning the full content height.
        if (mLineStyle.isDrawVertical()) {
            path.reset();
            path.moveTo(targetPoint, viewPort.contentTop());
            path.lineTo(targetPoint, viewPort.contentBottom());
            canvas.drawPath(path, paint);
        }


        if (mLineStyle.isDrawHorizontal()) {
            // Reset is needed because the path is reused; without it the vertical segment would be
            // drawn again together with the horizontal one.
            path.reset();
            path.moveTo(viewPort.contentLeft(), bottomPoint);
            path.lineTo(viewPort.contentRight(), bottomPoint);
            canvas.drawPath(path, paint);
        }

    }


}
