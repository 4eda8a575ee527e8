/*
 * Two yes-or-no checks on a given view: whether it is enabled and whether it is visible.
 */
package unnamed;

import android.view.View;

public interface ViewStateChecker {
    boolean isEnabledView(View view);

    boolean isVisibleView(View view);
}
