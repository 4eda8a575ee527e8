package com.quavafen.stepaward.module.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * 动态壁纸：预览时显示引导图，设置后显示用户原来的壁纸（{@link WallpaperHelper} 缓存的缩略图）
 */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    private class WallpaperEngine extends Engine {

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        private void draw(SurfaceHolder holder) {
            WallpaperHelper helper = WallpaperHelper.getInstance();
            Bitmap bitmap = isPreview() ? helper.getGuideThumbnail() : helper.getThumbnail();
            if (bitmap == null) {
                bitmap = helper.getThumbnail();
            }
            if (bitmap == null || holder == null) {
                return;
            }
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
