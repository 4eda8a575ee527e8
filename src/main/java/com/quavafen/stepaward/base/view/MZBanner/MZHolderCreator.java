package com.quavafen.stepaward.base.view.MZBanner;

public interface MZHolderCreator<VH extends MZViewHolder> {
    /**
     * create ViewHolder
     * @return return ViewHolder
     */
    VH createViewHolder();
}
