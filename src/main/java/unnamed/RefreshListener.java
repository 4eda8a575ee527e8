package unnamed;

import androidx.annotation.NonNull;

/**
 * 下拉刷新的监听
 */
public interface RefreshListener {
    void onRefresh(@NonNull ViewScaleController refreshLayout);
}
