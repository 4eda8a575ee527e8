// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background, JitPack only): builds a
// GradientDrawable with the set corners, stroke and solid or gradient fill.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class DrawableCreator {

    private DrawableCreator() {
    }

    public static class Builder {
        private float[] radii;
        private float strokeWidth;
        private int strokeColor;
        private Integer solidColor;
        private int[] gradientColors;

        public Builder setCornersRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (radii != null) {
                drawable.setCornerRadii(radii);
            }
            if (gradientColors != null) {
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                drawable.setColors(gradientColors);
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (strokeWidth > 0) {
                drawable.setStroke(Math.round(strokeWidth), strokeColor);
            }
            return drawable;
        }
    }
}
