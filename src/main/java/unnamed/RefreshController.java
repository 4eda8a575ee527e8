/*
 * Operations a refresh layout offers its header and footer: setting heights, states and offsets,
 * enabling refresh, finishing loading and animating to an offset. Most methods return the
 * controller so calls can be chained, while animateTo returns a ValueAnimator.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshController {
    RefreshController finishLoading();

    RefreshController setHeaderHeight(@NonNull RefreshHeader header, int height);

    RefreshController setState(@NonNull RefreshState state);

    RefreshController setEnableRefresh(boolean enableRefresh);

    RefreshController setFooterOffset(int offset, boolean isFling);

    RefreshController setHeaderState(@NonNull RefreshHeader header, boolean show);

    RefreshController setFooterHeight(int height);

    @NonNull ViewScaleController getRefreshFooter();

    ValueAnimator animateTo(int offset);
}
