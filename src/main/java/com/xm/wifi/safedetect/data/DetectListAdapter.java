package com.xm.wifi.safedetect.data;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.wifi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全检测列表：逐项扫描，每项开始时回调进度，全部完成后进入结果页
 */
public class DetectListAdapter extends RecyclerView.Adapter<DetectListAdapter.ViewHolder> {

    /**
     * 每一项的扫描时长
     */
    static final long SCAN_DURATION = 500L;

    private final boolean finished;
    private final OnDetectListener listener;
    private final List<DetectItem> data = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnDetectListener {
        void onPageEnter();

        void updateScanProgress(int position, String scanningTitle);
    }

    /**
     * @param finished true 直接显示全部完成，不做扫描
     */
    public DetectListAdapter(boolean finished, OnDetectListener listener) {
        this.finished = finished;
        this.listener = listener;
    }

    public void setData(List<DetectItem> items) {
        handler.removeCallbacksAndMessages(null);
        data.clear();
        data.addAll(items);
        if (finished) {
            for (DetectItem item : data) {
                item.setState(DetectItem.STATE_DONE);
            }
            notifyDataSetChanged();
            return;
        }
        notifyDataSetChanged();
        scan(0);
    }

    public List<DetectItem> getData() {
        return data;
    }

    private void scan(int position) {
        if (position >= data.size()) {
            if (listener != null) {
                listener.onPageEnter();
            }
            return;
        }
        DetectItem item = data.get(position);
        item.setState(DetectItem.STATE_SCANNING);
        notifyItemChanged(position);
        if (listener != null) {
            listener.updateScanProgress(position, item.getTitle());
        }
        handler.postDelayed(() -> {
            item.setState(DetectItem.STATE_DONE);
            notifyItemChanged(position);
            scan(position + 1);
        }, SCAN_DURATION);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DetectItem item = data.get(position);
        holder.titleText.setText(item.getTitle());
        switch (item.getState()) {
            case DetectItem.STATE_SCANNING:
                holder.stateText.setText(R.string.detect_state_scanning);
                break;
            case DetectItem.STATE_DONE:
                holder.stateText.setText(R.string.detect_state_done);
                break;
            default:
                holder.stateText.setText(R.string.detect_state_waiting);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView stateText;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_detect_title);
            stateText = itemView.findViewById(R.id.tv_detect_state);
        }
    }
}
