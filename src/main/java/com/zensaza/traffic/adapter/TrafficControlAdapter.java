/*
 * Binds rows of the smart traffic-management list. A row whose bean or package info is null
 * becomes an add entry instead of an app.
 */
package com.zensaza.traffic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.obraren.step_obraren.StringDecoder;

/**
 智能流量管理列表
 */
public class TrafficControlAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {

    public TrafficControlAdapter() {
        super(R.layout.adapter_traffic_control);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicationPackAgeBean item) {
        // An app row shows the package's icon and label. Otherwise the row shows the add icon from
        // mipmap resources with a fixed text, so a null item placed in the data renders as the add
        // entry.
        if (item != null && item.getPackageInfo() != null) {
            ImageView iv_traffic_control_img = helper.getView(R.id.iv_traffic_control_img);
            iv_traffic_control_img.setImageDrawable(item.getPackageInfo().applicationInfo.loadIcon(getContext().getPackageManager()));
            helper.setText(R.id.tv_traffic_control_name, item.getPackageInfo().applicationInfo.loadLabel(getContext().getPackageManager()));
        } else {
            ImageView iv_traffic_control_img = helper.getView(R.id.iv_traffic_control_img);
            iv_traffic_control_img.setImageResource(R.mipmap.icon_traffic_control_list_add);
            helper.setText(R.id.tv_traffic_control_name, StringDecoder.decode(""));
        }
    }
}
