/*
 * Shows a list of NearbySpeedBean speed-test results, one inflated row per entry.
 * onCreateViewHolder inflates the row, and the holder caches its five text views. onBindViewHolder
 * first sets the row's top and bottom margins by position, then fills in the distance, a relative
 * or absolute time, the network type and both speeds. The list given to the constructor is the one
 * read on every bind, so changes made to it show once the adapter is notified.
 */
package com.zensaza.traffic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.bean.NearbySpeedBean;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 附近网络测速适配器
 */
public class NearbySpeedAdapter extends RecyclerView.Adapter<NearbySpeedAdapter.NearbySpeedViewHolder> {

    /**
     * May be null. getItemCount then reports 0, so onBindViewHolder, which calls speeds.size(), is
     * never reached for a null list.
     */
    private ArrayList<NearbySpeedBean> speeds;

    public NearbySpeedAdapter(ArrayList<NearbySpeedBean> speeds) {
        this.speeds = speeds;
    }

    @Override
    public int getItemCount() {
        return (speeds != null) ? speeds.size() : 0;
    }

    @NonNull
    @Override
    public NearbySpeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_speed_item, parent, false);
        return new NearbySpeedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NearbySpeedViewHolder holder, int position) {
        StringDecoder.decode("");
        String positionTag = StringDecoder.decode("") + position;

        // Margins are in dp: the first row gets 0 top and 0 bottom, the last gets 10 and 10, and
        // every other row gets 10 top and 0 bottom. A one-item list takes the first-row branch.
        if (position == 0) {// 首项，top margin为0
            StringDecoder.decode("");
            StringDecoder.decode("");
            holder.setTopMargin(0);
            holder.setBottomMargin(0);
        } else if (position == speeds.size() - 1) {
            holder.setTopMargin(10);
            holder.setBottomMargin(10);
        } else {
            holder.setTopMargin(10);
            holder.setBottomMargin(0);
        }

        NearbySpeedBean speed = speeds.get(position);// 获得查速结果

        // 显示查速距离
        String distance = speed.getDistance() + StringDecoder.decode("");
        holder.distanceText.setText(distance);

        // 显示查速时间
        Date t = speed.getTime();
        SimpleDateFormat timef = new SimpleDateFormat(StringDecoder.decode(""));
        SimpleDateFormat datef = new SimpleDateFormat(StringDecoder.decode(""));
        Date now = new Date();
        // Example: a test 3 minutes old is 180,000 ms, under the 300,000 ms limit, so a fixed text
        // replaces the clock. At 6 minutes old, the time and the date are shown on two lines
        // instead.
        if (now.getTime() - t.getTime() < 5 * 60 * 1000) {// 小于5分钟
            holder.timeText.setText(StringDecoder.decode(""));
        } else {
            String timeText = timef.format(t) + "\n" + datef.format(t);
            holder.timeText.setText(timeText);// 显示日期、时间
        }

        // 显示网络类型
        holder.netTypeText.setText(speed.getNetType());

        // 显示下载速度
        holder.downloadSpeedText.setText(String.format(StringDecoder.decode(""), speed.getDownloadSpeed()) + StringDecoder.decode(""));

        // 显示上传速度
        holder.uploadSpeedText.setText(String.format(StringDecoder.decode(""), speed.getUploadSpeed()) + StringDecoder.decode(""));
    }

    /**
     * Looks up the row's views once in the constructor, so binding does no findViewById calls.
     */
    class NearbySpeedViewHolder extends RecyclerView.ViewHolder {
        TextView distanceText;// 测速距离文本
        TextView timeText;// 时间文本
        TextView netTypeText;// 网络类型文本
        TextView downloadSpeedText;// 下载速度文本
        TextView uploadSpeedText;// 上传速度文本

        public NearbySpeedViewHolder(@NonNull View itemView) {
            super(itemView);
            distanceText = itemView.findViewById(R.id.distance_tv);
            timeText = itemView.findViewById(R.id.time_tv);
            netTypeText = itemView.findViewById(R.id.nettype_tb);
            downloadSpeedText = itemView.findViewById(R.id.download_speed_tv);
            uploadSpeedText = itemView.findViewById(R.id.upload_speed_tv);
        }

        /**
         * Changes only the top margin, converted from dp to pixels, and keeps the other three.
         * Nothing happens when the layout params are null.
         */
        public void setTopMargin(int margin) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getRootView().getLayoutParams();
            if (params != null) {
                params.setMargins(params.leftMargin, SizeUtils.dp2px(margin), params.rightMargin, params.bottomMargin);
            }
        }

        /**
         * Works like setTopMargin but for the bottom margin. Both setters read the current params
         * first, so calling one after the other keeps the value the first call set.
         */
        public void setBottomMargin(int margin) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getRootView().getLayoutParams();
            if (params != null) {
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, SizeUtils.dp2px(margin));
            }
        }
    }
}
