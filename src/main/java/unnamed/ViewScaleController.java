/*
 * Fluent settings for a scalable layout: setters return the controller for chaining, scale is
 * annotated to the range 1 to 10, and getLayout returns a non-null ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public interface ViewScaleController {

    ViewScaleController setAnimated(boolean animated);

    ViewScaleController setDraggable(boolean draggable);

    ViewScaleController setEnableLoadMore(boolean enabled);

    ViewScaleController setScale(@FloatRange(from = 1.0f, to = 10.0f) float scale);

    @NonNull
    ViewGroup getLayout();
}
