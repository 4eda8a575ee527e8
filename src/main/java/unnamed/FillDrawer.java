/*
 * Fills a chart path either with a colour at a given alpha or with a drawable stretched over the
 * viewport's content area. On API 18 and above, both methods clip the canvas to the path and draw
 * inside the clip. Below that, colour fills paint the path with the shared renderPaint, and
 * drawables are refused with an exception.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

/**
 * Abstract class with some additional methods for filling operations.
 * 填充形状，提供多种填充形式.
 */
public abstract class FillDrawer extends LineRenderer {
    public FillDrawer(ChartContext context, ViewPort port) {
        super(context, port);
    }

    private boolean supportsFillDrawable() {
        return ChartUtils.getSdkInt() >= 18;
    }

    protected void fillPath(Canvas c, Path surface, int fillColor, int alpha) {
        // Replaces the top byte with the alpha. Example: 0xFF336699 with alpha 128 becomes
        // 0x80336699. Only the low 8 bits of alpha survive the shift.
        fillColor = (fillColor & 0xffffff) | (alpha << 24);
        if (supportsFillDrawable()) {
            // Keeping the save count lets restoreToCount undo the clip exactly, so later drawing
            // is not confined to this path.
            int save = c.save();
            c.clipPath(surface);
            c.drawColor(fillColor);
            c.restoreToCount(save);
        } else {
            // save
            Paint.Style previous = renderPaint.getStyle();
            int previousColor = renderPaint.getColor();

            // set
            renderPaint.setStyle(Paint.Style.FILL);
            renderPaint.setColor(fillColor);

            c.drawPath(surface, renderPaint);

            // restore
            renderPaint.setColor(previousColor);
            renderPaint.setStyle(previous);
        }
    }

    protected void drawDrawable(Canvas c, Path surface, Drawable drawable) {
        if (!supportsFillDrawable()) {
            throw new RuntimeException("Fill-drawables not (yet) supported below API level 18, " +
                    "this code was run on API level " + ChartUtils.getSdkInt() + ".");
        } else {
            int save = c.save();
            c.clipPath(surface);

            // The drawable is bounded to the content rectangle, not to the path; the clip then
            // trims it to the path's shape.
            drawable.setBounds((int) viewPort.contentLeft(),
                    (int) viewPort.contentTop(),
                    (int) viewPort.contentRight(),
                    (int) viewPort.contentBottom());
            drawable.draw(c);

            c.restoreToCount(save);
        }
    }
}
