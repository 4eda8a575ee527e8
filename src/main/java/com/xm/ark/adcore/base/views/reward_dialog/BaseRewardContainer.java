/*
 * Inflates the layout a subclass names into one root view kept for the container's life. It also
 * offers typed child lookup, so subclasses can wire clicks and fill data in bind.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 奖励弹窗容器，由此类创建View和分别进行点击事件处理
 */
public abstract class BaseRewardContainer {

    private final View rootView;

    RewardCallback callback;

    public BaseRewardContainer(Context context, ViewGroup parentLayout, RewardCallback callback) {
        this.callback = callback;
        LayoutInflater inflater = LayoutInflater.from(context);
        // getLayoutId runs inside this constructor, before any subclass field is assigned, so
        // overrides must return a constant. Passing false leaves the view unattached, and the
        // caller must add getView() to a parent itself.
        rootView = inflater.inflate(getLayoutId(), parentLayout, false);
    }


    /**
     * Unchecked cast: the caller picks the ViewGroup type, and a wrong choice fails only where the
     * result is used.
     */
    public <T extends ViewGroup> T getView() {
        return (T) rootView;
    }

    /**
     * 查找view
     */
    public <T extends View> T findView(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public abstract void bind(AdModuleExcitationBean bean);

    /**
     * 返回当前view的布局资源
     */
    @LayoutRes
    abstract int getLayoutId();
}
