package com.zensaza.traffic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 测速过程中下载、上传速度的折线图
 */
public class SpeedLineChartView extends View {

    private final Paint downloadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint uploadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> downloadSpeeds = new ArrayList<>();
    private final List<Float> uploadSpeeds = new ArrayList<>();

    public SpeedLineChartView(Context context) {
        this(context, null);
    }

    public SpeedLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        downloadPaint.setStyle(Paint.Style.STROKE);
        downloadPaint.setStrokeWidth(4);
        downloadPaint.setColor(0xff7291f3);
        uploadPaint.setStyle(Paint.Style.STROKE);
        uploadPaint.setStrokeWidth(4);
        uploadPaint.setColor(0xff27ddcb);
    }

    public void setData(ArrayList<Float> download, ArrayList<Float> upload) {
        downloadSpeeds.clear();
        uploadSpeeds.clear();
        if (download != null) {
            downloadSpeeds.addAll(download);
        }
        if (upload != null) {
            uploadSpeeds.addAll(upload);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = 0;
        for (Float v : downloadSpeeds) {
            max = Math.max(max, v);
        }
        for (Float v : uploadSpeeds) {
            max = Math.max(max, v);
        }
        if (max <= 0) {
            return;
        }
        drawLine(canvas, downloadSpeeds, max, downloadPaint);
        drawLine(canvas, uploadSpeeds, max, uploadPaint);
    }

    private void drawLine(Canvas canvas, List<Float> values, float max, Paint paint) {
        if (values.size() < 2) {
            return;
        }
        float stepX = getWidth() / (float) (values.size() - 1);
        Path path = new Path();
        for (int i = 0; i < values.size(); i++) {
            float x = i * stepX;
            float y = getHeight() - values.get(i) / max * getHeight();
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
