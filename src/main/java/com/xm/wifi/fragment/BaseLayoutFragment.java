/*
 * Fragment base that inflates the layout id named by the subclass and lets subclasses look views
 * up in it, as an Activity does.
 */
package com.xm.wifi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 在此基类中统一实现onCreateView()，并提供与Activity相似的findViewById()
 */
public abstract class BaseLayoutFragment extends AbstractFragment {

    protected View rootView;

    protected abstract int getLayoutId();

    /**
     * Returns null before onCreateView has stored the root view.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }
}
