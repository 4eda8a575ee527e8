/*
 * Listener for a pager's page-list changes, selection and scroll progress.
 */
package unnamed;

import java.util.List;

public interface PageCallback {

    void onPagesUpdated(List<Bounds> oldPages);

    void onPageSelected(int pageIndex);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
