/*
 * Tracks the scene ad path of each ViewPager page. On every page selection, that page's path
 * listener learns the current path and whether it differs from the path recorded when the page was
 * last selected. Subclasses supply the current path and a listener for each page. onPageSelected
 * does the comparison, records a copy of the path, updates the position and then calls the
 * onSceneSwitched hook.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 场景广告二级路径统计工具。
 * <p>
 *     一般用于ViewPager页签切换时配合使用
 * </p>
 */
public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * 记录切换后页面的路径
     */
    private Map<Integer, SceneAdPath> pagePaths = new HashMap<>();

    /**
     * 默认路径，页面尚无记录的路径时作为上一个页面的路径。
     */
    private SceneAdPath defaultPath;

    /**
     * Position of the most recently selected page, written in onPageSelected.
     */
    private int currentPosition;

    /**
     * Two paths count as the same only when both are non-null and their activity entrance and
     * activity source match. A null on either side reads as a change.
     */
    private boolean isSamePath(SceneAdPath lPath, SceneAdPath rPath) {
        if (lPath == null || rPath == null) {
            return false;
        }

        return Objects.equals(rPath.getActivityEntrance(), lPath.getActivityEntrance()) &&
                Objects.equals(rPath.getActivitySource(), lPath.getActivitySource());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        PathChangeListener pageChangeListener = getPathListener(position);
        SceneAdPath nowPath = getCurrentPath();

        if (pageChangeListener != null) {
            // A page seen for the first time has no entry, so defaultPath stands in. If that is
            // also null, isSamePath returns false and the selection is reported as a transformed
            // path.
            SceneAdPath prePath = pagePaths.get(position);
            prePath = prePath != null ? prePath : defaultPath;
            pageChangeListener.onPathChanged(nowPath, !isSamePath(nowPath, prePath));
        }

        // Records a new SceneAdPath built from nowPath for this position. This runs even when the
        // page has no listener, so the next visit compares against it.
        pagePaths.put(position, new SceneAdPath(nowPath));

        // 记录切换的位置
        currentPosition = position;

        // Called last, after the path and position are recorded. It does nothing by default and is
        // there for subclasses to override.
        onSceneSwitched();
    }

    public void onSceneSwitched(){

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 获取指定页面的路径监听
     */
    public abstract PathChangeListener getPathListener(int position);

    public abstract SceneAdPath getCurrentPath();
}
