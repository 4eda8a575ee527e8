/*
 * Shows the screen for an ad that was not watched to the end, with a progress bar toward today's
 * reward, the remaining count and the coin total. The constructor wires continue and close, and
 * bind writes the bean's numbers into the views. Continue closes and reports a fixed event; close
 * only closes. Events need a bound bean but, unlike the finished forms, not a callback.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.EventReporter;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 未完成观看界面
 */
public class NoCompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {
    private AdModuleExcitationBean moduleBean;
    private TextView playTimeTv;//游戏时间
    private DayRewardProgressBar rewardProgress;
    /**
     * The layout id is spelled remaing_time_tv; it must match the layout resource as written.
     */
    private final TextView remainingTimeTv;//剩余奖励次数
    private final TextView totalCoinTv;//总金币数
    private final TextView titleTv;

    public NoCompleteRewardContainer(Context context, ViewGroup parentLayout, RewardCallback callback) {
        super(context, parentLayout, callback);
        playTimeTv = (TextView) findView(R.id.play_time_tv);
        rewardProgress = (DayRewardProgressBar) findView(R.id.reward_progress);
        remainingTimeTv = (TextView) findView(R.id.remaing_time_tv);
        totalCoinTv = (TextView) findView(R.id.total_coin_tv);
        titleTv = (TextView) findView(R.id.title);
        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
    }

    /**
     * 点击处理
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The event is sent even when callback is null. Here only onClose needs the callback.
        if (id == R.id.continue_play_btn) {
            if (callback != null) {
                callback.onClose();
            }
            if (moduleBean != null) {
                Map<String, String> eventMap = new HashMap<>();
                eventMap.put(StringDecoder.decode(""), moduleBean.getModuleName());
                eventMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // These values do not depend on isComplete, unlike the finished forms.
                eventMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                eventMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                EventReporter.getInstance(view.getContext()).reportMap(StringDecoder.decode(""), eventMap);
            }
        } else if (id == R.id.close_btn) {
            if (callback != null) {
                callback.onClose();
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void bind(AdModuleExcitationBean bean) {
        // Assigned before the null check, so binding null clears the bean, and later continue
        // clicks send no event.
        moduleBean = bean;
        if (bean == null)
            return;
        if (playTimeTv != null) {
            // The formatted string is parsed as HTML, so markup in it styles the text.
            // Locale.CHINESE fixes how the numbers are formatted.
            playTimeTv.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""),
                    bean.getModuleAction(),
                    bean.getTotalAwardCount(),
                    bean.getTotalAward(),
                    RewardTextUtils.getRewardUnit2())));
        }
        if (remainingTimeTv != null) {
            remainingTimeTv.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), bean.getUsableAwardCount())));
        }
        if (totalCoinTv != null) {
            totalCoinTv.setText(String.format(StringDecoder.decode(""), RewardTextUtils.getRewardUnit2(), bean.getUserCoin()));
        }
        if (rewardProgress != null) {
            // Total award goes first and today's award second, in the order the progress bar
            // expects.
            rewardProgress.setAwardProgress(bean.getTotalAward(), bean.getTodayAward());
        }
        // titleTv is not null-checked, unlike the other views in bind.
        titleTv.setText(String.format(StringDecoder.decode(""), bean.getModuleName()));
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_no_complete_layout;
    }
}
