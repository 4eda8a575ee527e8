package com.quavafen.stepaward.base.view.MZBanner;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    /**
     * create ViewHolder View
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     * @return return ViewHolder View
     */
    View createView(Context context);

    /**
     * Notice to update ViewHolder View
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     * @param position Current index
     * @param data The data
     */
    void onBind(Context context, int position, T data);
}
