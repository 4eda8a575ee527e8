/*
 * Wraps an ImageView as a Universal Image Loader ViewAware so the loader can size, scale and fill
 * it. getWidth and getHeight first take the size the base class reports. When that is zero or
 * negative, they fall back to the ImageView's max width or height, read by reflection through
 * readIntField. getScaleType follows the live view's own scale type. The two setImage methods push
 * the loaded result into the view and start animated drawables.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;

import java.lang.reflect.Field;

/**
 * 图片显示目标类，通过它给指定ImageView设置Bitmap以及Drawable图片
 * 它也给出了指定ImageView的宽、高和缩放类型
 * 宽高未知时退回到ImageView的最大宽高，缩放类型取自ImageView本身
 */
public class ImageViewTarget extends ViewAware {
    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    /** 尝试读取ImageView中对应字段的值，读取不到或不在有效范围内返回0 */
    private static int readIntField(Object o, String fieldName){
        int res = 0;
        try {
            // The field is looked up on ImageView itself rather than on the runtime class of o, so
            // subclasses of ImageView still resolve it. Any failure, such as a missing or
            // inaccessible field, is logged and leaves the result at 0.
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);

            int fieldValue = (int) field.get(o);
            // Non-positive values and Integer.MAX_VALUE both count as no usable size. For example,
            // a max of 480 returns 480, while an unlimited MAX_VALUE returns 0.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                res = fieldValue;
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return res;
    }

    @Override
    public int getHeight() {
        int height = super.getHeight();
        // A view that has not been measured yet reports 0 here. If the view has already been
        // collected from viewRef, the height stays at what the base class returned.
        if (height <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                height = readIntField(imageView, "mMaxHeight");
            }
        }

        return height;
    }

    @Override
    /** 使用ImageView的缩放类型 */
    public ViewScaleType getScaleType() {
        ImageView imageView = (ImageView) viewRef.get();
        // viewRef may no longer hold the view, and then the base class picks the scale type.
        if (imageView != null) {
            return ViewScaleType.fromImageView(imageView);
        }
        return super.getScaleType();
    }

    @Override
    public int getWidth() {
        int width = super.getWidth();
        if (width <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                width = readIntField(imageView, "mMaxWidth");
            }
        }

        return width;
    }

    @Override
    protected void setImageDrawableInto(Drawable drawable, View view) {
        ImageView imageView = (ImageView) view;
        imageView.setImageDrawable(drawable);
        // Setting an AnimationDrawable does not start its frames, so it is started right after
        // being attached.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
        ImageView imageView = (ImageView) view;
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public ImageView getWrappedView() {
        return (ImageView) super.getWrappedView();
    }
}
