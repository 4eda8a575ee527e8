package com.xm.ark.debugtools.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ark.debugtools.DebugToolSecondPageActivity;
import com.xm.ark.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug panel's tiles: a tap runs the tile's action or opens its page.
 */
public class DebugToolPageAdapter extends RecyclerView.Adapter<DebugToolPageAdapter.TileHolder> {

    private final List<DebugModel> mData = new ArrayList<>();

    public void setData(List<DebugModel> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tile = new TextView(parent.getContext());
        int height = (int) (80 * parent.getResources().getDisplayMetrics().density);
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        tile.setGravity(Gravity.CENTER);
        return new TileHolder(tile);
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        DebugModel model = mData.get(position);
        holder.title.setText(model.showTitle);
        holder.title.setOnClickListener(v -> {
            if (model.getClickAction() != null) {
                model.getClickAction().run();
            } else {
                DebugToolSecondPageActivity.start(v.getContext(), model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class TileHolder extends RecyclerView.ViewHolder {

        final TextView title;

        TileHolder(TextView itemView) {
            super(itemView);
            title = itemView;
        }
    }
}
