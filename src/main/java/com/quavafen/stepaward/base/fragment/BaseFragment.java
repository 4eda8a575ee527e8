package com.quavafen.stepaward.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：第一次对用户可见时调用一次 {@link #onLazyLoad()}
 */
public abstract class BaseFragment extends Fragment {

    private boolean lazyLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * 懒加载：首次可见时执行
     */
    public abstract void onLazyLoad();
}
