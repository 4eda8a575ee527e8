/*
 * Builds a GradientDrawable with the same corner radius on all corners, either filled with a color
 * or drawn as a colored outline over a transparent fill.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.blankj.utilcode.util.SizeUtils;

public class DrawableFactory {

    /**
     * 创建圆角背景Drawable
     */
    public static GradientDrawable createRoundedDrawable(int cornerRadiusDp, int color, boolean isSolid, int strokeWidthDp) {
        float radius = SizeUtils.dp2px(cornerRadiusDp);
        // Eight values are needed because each of the four corners takes an x and a y radius.
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(isSolid ? color : Color.TRANSPARENT);
        // Solid mode draws no stroke; outline mode converts strokeWidthDp to pixels the same way
        // as the radius.
        drawable.setStroke(isSolid ? 0 : SizeUtils.dp2px(strokeWidthDp), color);
        return drawable;
    }
}
