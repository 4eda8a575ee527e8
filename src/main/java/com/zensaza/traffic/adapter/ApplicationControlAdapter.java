/*
 * Binds one row of the app traffic-control list per ApplicationPackAgeBean through
 * BaseQuickAdapter's convert callback. Each row shows the app's label and icon, and either an
 * edit-mode checkbox or an arrow. It also shows the bytes the app's uid has used and the share of
 * its allowance that is left. Usage is summed from four NetworkTrafficHelper counters and
 * formatted by SizeFormatter. The remaining share compares that sum with the bean's traffic value,
 * read as gigabytes.
 */
package com.zensaza.traffic.adapter;

import android.app.usage.NetworkStatsManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.obraren.step_obraren.StringDecoder;

import java.text.DecimalFormat;

import unnamed.SizeFormatter;
import unnamed.NetworkTrafficHelper;

/**
 流量管理列表
 */
public class ApplicationControlAdapter extends BaseQuickAdapter<ApplicationPackAgeBean, BaseViewHolder> {

    public ApplicationControlAdapter() {
        // Registering the checkbox as a child click view sends taps on it to the adapter's
        // child-click listener, not only to the row's item click.
        super(R.layout.adapter_application_control);
        addChildClickViewIds(R.id.iv_check);
    }

    /**
     * NetworkStatsManager exists only from API 23, hence the minimum level on this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, ApplicationPackAgeBean item) {
        ImageView ivRight = helper.getView(R.id.iv_right_arrow);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        if (item.isEdit()) {// 可编辑状态
            ivRight.setVisibility(View.GONE);// 隐藏右侧剪头
            ivCheck.setVisibility(View.VISIBLE);// 显示复选框
        } else {// 非编辑状态
            ivRight.setVisibility(View.VISIBLE);
            ivCheck.setVisibility(View.GONE);
        }

        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_check_sel);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_check_nor_sel);
        }

        helper.setText(R.id.tv_app_name, item.getPackageInfo().applicationInfo.loadLabel(getContext().getPackageManager()));
        ImageView ivHead = helper.getView(R.id.iv_head_img);
        Glide.with(getContext()).load(item.getPackageInfo().applicationInfo.loadIcon(getContext().getPackageManager())).into(ivHead);

        NetworkStatsManager mSNM = (NetworkStatsManager) getContext().getSystemService(StringDecoder.decode(""));
        // The app's total bytes are the sum of the four helper counters, all read for the same
        // uid.
        long uidDataT = NetworkTrafficHelper.getInstance(mSNM).getUidRxBytes(getContext(), item.getPackageInfo().applicationInfo.uid)
                + NetworkTrafficHelper.getInstance(mSNM).getUidTxBytesForContext(getContext(), item.getPackageInfo().applicationInfo.uid)
                + NetworkTrafficHelper.getInstance(mSNM).getWifiUidRxBytes(item.getPackageInfo().applicationInfo.uid) + NetworkTrafficHelper.getInstance(mSNM).getUidTxBytes(item.getPackageInfo().applicationInfo.uid);
        String[] usedSize = SizeFormatter.formatSize(uidDataT);
        helper.setText(R.id.tv_used_traffic, usedSize[0] + usedSize[1]);

        float a = 1024 * 1024 * 1024;// 1G
        // The allowance is in gigabytes, so 2 becomes 2 × 1,073,741,824 = 2,147,483,648 bytes. An
        // allowance of 0 leaves divisor at 0, which takes the fixed-text branch below instead of
        // dividing.
        float divisor = item.getTraffic() * a;

        DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
        float baif;
        String surplus;
        if (divisor == 0) {
            surplus = StringDecoder.decode("");
        } else {
            // Example: 536,870,912 bytes used of that 2 GB gives 25%, shown as 100 − 25 = 75. Over
            // 100% shows a fixed text instead, while exactly 100% still shows 0.
            baif = (uidDataT / divisor) * 100;
            if (baif > 100) {
                surplus = StringDecoder.decode("");
            } else {
                String formatBaif = df.format(100 - baif);
                surplus = formatBaif;
            }
        }
        surplus = surplus + StringDecoder.decode("");
        helper.setText(R.id.tv_surplus_traffic, surplus);
    }
}
