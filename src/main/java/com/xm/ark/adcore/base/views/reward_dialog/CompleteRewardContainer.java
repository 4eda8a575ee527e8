/*
 * Shows the screen after a finished ad with the coin totals, a recommendation banner and three
 * buttons. The constructor wires the clicks, and bind stores the bean and fills the texts and
 * image. Continue and close only call onClose on the callback. The banner and "earn more" go
 * through reportRewardClick, which opens the recommended link, closes, rewards and sends an
 * analytics map. Events are sent only when both the callback and a bound bean exist.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.RewardTextUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.EventReporter;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 看广告完成后的界面
 */
public class CompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {
    /**
     * Stays null until bind gets a non-null bean, so clicks before that skip every event report.
     */
    private AdModuleExcitationBean moduleBean;
    private final TextView totalCoinTv;//获得多少金币
    private final TextView totalAwardCoinTv;//今天累计领取
    private final ImageView bannerImg;//点击有奖
    private final TextView title;

    public CompleteRewardContainer(Context context, ViewGroup parentLayout, RewardCallback callback) {
        super(context, parentLayout, callback);
        totalAwardCoinTv = (TextView) findView(R.id.total_award_coin_tv);
        totalCoinTv = (TextView) findView(R.id.total_coin_tv);

        bannerImg = (ImageView) findView(R.id.banner);
        // The banner, continue, earn-more and close views all share this object as listener, and
        // onClick tells them apart by view id.
        bannerImg.setOnClickListener(this);
        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);

        title = (TextView) findView(R.id.title);
    }

    /**
     * 点击处理
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // When the callback is null nothing happens, so not even the event is reported. The dialog
        // closes before the event is sent.
        if (id == R.id.continue_btn) {//继续玩
            if (callback != null) {
                callback.onClose();

                if (moduleBean != null) {
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put(StringDecoder.decode(""), moduleBean.getModuleName());
                    eventMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    // The value under this key is chosen by callback.isComplete() at click time,
                    // not at bind time.
                    eventMap.put(StringDecoder.decode(""), StringDecoder.decode(callback.isComplete() ? "" : ""));
                    eventMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    EventReporter.getInstance(view.getContext()).reportMap(StringDecoder.decode(""), eventMap);
                }
            }
        } else if (id == R.id.earn_more_btn) {//点击赚更多

            // Earn-more and banner clicks take the same path and differ only in the button name
            // put into the event.
            reportRewardClick(view.getContext(), StringDecoder.decode(""));
        } else if (id == R.id.banner) {
            reportRewardClick(view.getContext(), StringDecoder.decode(""));
        } else if (id == R.id.close_btn) {//走了
            if (callback != null) {
                callback.onClose();
            }
        }
        // Every click goes to SensorsData tracking, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void bind(AdModuleExcitationBean bean) {
        // A null bean returns early and leaves the texts and the stored bean from the previous
        // bind.
        if (bean == null)
            return;
        moduleBean = bean;
        if (totalAwardCoinTv != null) {
            totalAwardCoinTv.setText(String.format(StringDecoder.decode(""),
                    bean.getTotalAward(),
                    RewardTextUtils.getRewardUnit2()));
        }

        if (bannerImg != null) {//加载banner

            // The image is loaded asynchronously by Universal Image Loader, so the banner may show
            // after bind returns.
            ImageLoader.getInstance().displayImage(bean.getRecommendModuleBanner(), bannerImg, ImageOptionUtils.getDefaultOption());
        }
        if (totalCoinTv != null) {
            totalCoinTv.setText(String.format(StringDecoder.decode(""), RewardTextUtils.getRewardUnit2(), bean.getUserCoin()));
        }
        // moduleBean was just set to the non-null bean, so the module name is always used. Unlike
        // the other views, title is not null-checked.
        title.setText(String.format(StringDecoder.decode(""), moduleBean != null ? moduleBean.getModuleName() : ""));
    }

    /**
     * Order: open the recommended link if one is set, then onClose, then onReward, then send the
     * event. So the callback sees the link before the close.
     */
    private void reportRewardClick(Context context, String btnName) {
        if (callback != null) {
            if (moduleBean != null && !TextUtils.isEmpty(moduleBean.getRecommendProtocol())) {
                callback.openUrl(moduleBean.getRecommendProtocol());
            }
            // Close and reward run even when no bean is bound. Only the link and the event need
            // moduleBean.
            callback.onClose();
            callback.onReward();
            if (moduleBean != null) {
                Map<String, String> eventMap = new HashMap<>();
                eventMap.put(StringDecoder.decode(""), moduleBean.getModuleName());
                eventMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                eventMap.put(StringDecoder.decode(""), StringDecoder.decode(callback.isComplete() ? "" : ""));
                eventMap.put(StringDecoder.decode(""), btnName);
                eventMap.put(StringDecoder.decode(""), moduleBean.getRecommendModuleName());
                EventReporter.getInstance(context).reportMap(StringDecoder.decode(""), eventMap);
            }
        }
    }


    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout;
    }
}
