package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 今日奖励进度条：今日已得 / 可得总数
 */
public class DayRewardProgressBar extends ProgressBar {

    public DayRewardProgressBar(Context context) {
        this(context, null);
    }

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setAwardProgress(int totalAward, int todayAward) {
        setMax(Math.max(totalAward, 1));
        setProgress(Math.max(0, Math.min(todayAward, totalAward)));
    }
}
