/*
 * Extensions on View that build rounded backgrounds with DrawableCreator, toggle visibility, and
 * attach a click listener that also reports the click to SensorsDataAutoTrackHelper. The
 * background setters convert four corner radii and an optional stroke width through
 * DimensionConverter.dp2px and parse color strings with Color.parseColor. Any exception while
 * building is caught, so a bad color or size leaves the existing background untouched rather than
 * crashing.
 */
package unnamed

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.obraren.step_obraren.StringDecoder

/**
 * Parameters are strings: radii and strokeWidth go through dp2px, colors must be parseable by
 * Color.parseColor such as "#FF0000"; radii are passed clockwise starting at top-left.
 */
fun View.setGradientBackground(
        @Size(min = 1)
        startColor: String,
        @Size(min = 1)
        endColor: String,
        topLeftRadius: String,
        topRightRadius: String,
        bottomRightRadius: String,
        bottomLeftRadius: String,
        strokeWidth: String = StringDecoder.decode("")
) {
    // Color.parseColor throws IllegalArgumentException for unknown color strings; it is caught
    // below and the message is discarded, so failures are silent.
    try {
        setBackground(
                DrawableCreator.Builder().apply {
                    setCornersRadius(
                            DimensionConverter.dp2px(topLeftRadius),
                            DimensionConverter.dp2px(topRightRadius),
                            DimensionConverter.dp2px(bottomRightRadius),
                            DimensionConverter.dp2px(bottomLeftRadius)
                    )
                    setStrokeWidth(DimensionConverter.dp2px(strokeWidth))
                    setGradientColor(Color.parseColor(startColor), Color.parseColor(endColor))
                }.build()
        )
    } catch(e: Exception) {
        // the error text is built but not used
        StringDecoder.decode("") + e.message
    }
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

/**
 * Null receivers are ignored, and visibility is written only when it is not already GONE, avoiding
 * a redundant set.
 */
fun View?.hideView() {
    if(this != null && visibility != View.GONE) visibility = View.GONE
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

/**
 * Mirror of hideView: a null view is skipped and only a view not already VISIBLE is changed.
 */
fun View?.showView() {
    if(this != null && visibility != View.VISIBLE) visibility = View.VISIBLE
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

/**
 * 设置实心背景
 *
 * @param color 颜色代码带#
 * @param topLeftRadius 左上角弧度
 * @param topRightRadius 右上角弧度
 * @param bottomRightRadius 右下角弧度
 * @param bottomLeftRadius 左下角弧度
 */
fun View.setSolidBackground(
        @Size(min = 1)
        color: String,
        topLeftRadius: String,
        topRightRadius: String,
        bottomRightRadius: String,
        bottomLeftRadius: String
) {
    try {
        setBackground(
                DrawableCreator.Builder().apply {
                    setCornersRadius(
                            DimensionConverter.dp2px(topLeftRadius),
                            DimensionConverter.dp2px(topRightRadius),
                            DimensionConverter.dp2px(bottomRightRadius),
                            DimensionConverter.dp2px(bottomLeftRadius)
                    )
                    // Only the fill color is set; no stroke width is configured here, unlike the
                    // gradient and stroke variants.
                    setSolidColor(Color.parseColor(color))
                }.build()
        )
    } catch(e: Exception) {
        // the error text is built but not used
        StringDecoder.decode("") + e.message
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

/**
 * 设置带有边框的背景
 *
 * @param strokeColor 颜色代码带#
 * @param topLeftRadius 左上角弧度
 * @param topRightRadius 右上角弧度
 * @param bottomRightRadius 右下角弧度
 * @param bottomLeftRadius 左下角弧度
 */
fun View.setStrokeBackground(
        @Size(min = 1)
        strokeColor: String,
        topLeftRadius: String,
        topRightRadius: String,
        bottomRightRadius: String,
        bottomLeftRadius: String,
        strokeWidth: String = StringDecoder.decode("")
) {
    try {
        setBackground(
                DrawableCreator.Builder().apply {
                    setCornersRadius(
                            DimensionConverter.dp2px(topLeftRadius),
                            DimensionConverter.dp2px(topRightRadius),
                            DimensionConverter.dp2px(bottomRightRadius),
                            DimensionConverter.dp2px(bottomLeftRadius)
                    )
                    setStrokeWidth(DimensionConverter.dp2px(strokeWidth))
                    // No solid or gradient color is set here; only the outline color and width are
                    // applied.
                    setStrokeColor(Color.parseColor(strokeColor))
                }.build()
        )
    } catch(e: Exception) {
        // the error text is built but not used
        StringDecoder.decode("") + e.message
    }
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}

/**
 * 给view添加一个点的事件处理
 *
 * @param action 点击事件的lambda
 * */
fun <T : View> T?.setSafeClickListener(action: () -> Unit) {
    // Replaces any listener already on the view; a null receiver sets nothing.
    this?.setOnClickListener {
        // The action runs before the analytics call, so if it throws, trackViewOnClick is not
        // reached for that click.
        action.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}
