/*
 * Binds a plain list row per ApplicationPackAgeBean. It sets the row image to the app's icon and
 * the name text to its label, both loaded through the context's PackageManager each time a row is
 * bound.
 */
package com.zensaza.traffic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;

public class ApplicationPackageAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {

    public ApplicationPackageAdapter() {
        super(R.layout.adapter_application_package);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicationPackAgeBean item) {
        ImageView iv_application_img = helper.getView(R.id.iv_application_img);
        iv_application_img.setImageDrawable(item.getPackageInfo().applicationInfo.loadIcon(getContext().getPackageManager()));
        helper.setText(R.id.tv_traffic_app_name, item.getPackageInfo().applicationInfo.loadLabel(getContext().getPackageManager()).toString());
    }
}
