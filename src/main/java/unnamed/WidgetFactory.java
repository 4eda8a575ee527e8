/*
 * Contract for building a SmartRefreshLayout RefreshHeader from a Context and the
 * ViewScaleController passed as its parent.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface WidgetFactory {
    @NonNull
    RefreshHeader create(@NonNull Context context, @NonNull ViewScaleController parent);
}
