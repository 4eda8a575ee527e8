package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片:整体圆形、统一圆角或四角各自的圆角
 */
public class RoundImageView extends AppCompatImageView {

    private boolean autoCircle;
    /**
     * 左上、右上、右下、左下的圆角
     */
    private final float[] corners = new float[4];
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(int corner) {
        setPartCorner(corner, corner, corner, corner);
    }

    public void setPartCorner(int leftTop, int leftBottom, int rightTop, int rightBottom) {
        corners[0] = leftTop;
        corners[1] = rightTop;
        corners[2] = rightBottom;
        corners[3] = leftBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            clipPath.reset();
            rect.set(0, 0, w, h);
            if (autoCircle) {
                float r = Math.min(w, h) / 2f;
                clipPath.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
            } else {
                float[] radii = {corners[0], corners[0], corners[1], corners[1],
                        corners[2], corners[2], corners[3], corners[3]};
                clipPath.addRoundRect(rect, radii, Path.Direction.CW);
            }
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
