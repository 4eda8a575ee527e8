package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 网页上浮着的今日奖励：金币数随新奖励滚动，点击（或自动）弹出今日奖励框
 */
public class DayRewardFloatView extends FrameLayout {

    private final DayRewardDetailView detailView;
    private AdModuleExcitationBean data;
    private boolean auto;
    private int lastReward;
    private int lastTotalCoin;

    public DayRewardFloatView(Context context) {
        this(context, null);
    }

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detailView = new DayRewardDetailView(context);
        addView(detailView);
        setOnClickListener(v -> showDialog());
    }

    /**
     * @param auto 收到数据后是否自动弹出奖励框
     */
    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setData(AdModuleExcitationBean bean) {
        if (bean == null) {
            return;
        }
        data = bean;
        detailView.setRewardData(lastReward, bean.getTodayAward(), lastTotalCoin, bean.getUserCoin());
        lastReward = bean.getTodayAward();
        lastTotalCoin = bean.getUserCoin();
        if (auto) {
            showDialog();
        }
    }

    private void showDialog() {
        if (data != null) {
            new DayRewardDialog(getContext()).showDialog(data, false);
        }
    }
}
