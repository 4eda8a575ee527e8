/*
 * When the given view is a CoordinatorLayout, turns off load-more on the refresh footer and
 * reports each direct AppBarLayout child's scroll offset to the callback as two flags, fully
 * expanded and fully collapsed. attachToCoordinator is the entry point, and any Throwable it meets
 * is swallowed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarOffsetHelper {

    private static void addOffsetListeners(ViewGroup viewGroup, AppBarStateCallback appBarStateCallback) {
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View module_glass = viewGroup.getChildAt(i);
            if (module_glass instanceof AppBarLayout) {
                ((AppBarLayout) module_glass).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                        // The offset runs from 0 (expanded) down to minus the scroll range
                        // (collapsed); with range 300 and offset -300 this reports (false, true),
                        // and with a range of 0 both flags are true.
                        appBarStateCallback.onStateChanged(i >= 0, appBarLayout.getTotalScrollRange() + i <= 0);
                    }
                });
            }
        }
    }

    public static void attachToCoordinator(View view, RefreshController refreshController, AppBarStateCallback appBarStateCallback) {
        try {
            if (view instanceof CoordinatorLayout) {
                refreshController.getRefreshFooter().setEnableLoadMore(false);
                addOffsetListeners((ViewGroup) view, appBarStateCallback);
            }
        } catch (Throwable unused) {
        }
    }
}
