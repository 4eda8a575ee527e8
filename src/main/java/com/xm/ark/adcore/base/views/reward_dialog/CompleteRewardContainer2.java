/*
 * Shows the second form of the finished-ad screen: title, coin texts and a recommendation image
 * that can be tapped. bind fills the texts from the bean's fields unless the bean carries custom
 * lines, which are shown once and then cleared on the bean. A tap on the image opens the
 * recommended link, closes, and reports an event that includes the banner name. Unlike the first
 * form, it never calls onReward.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.graphics.Color;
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
public class CompleteRewardContainer2 extends BaseRewardContainer implements View.OnClickListener {
    private final TextView titleTv;
    private final TextView myCoinTv;//我的金币
    private final ImageView recImg;//推荐图片
    private final TextView todayRewardTv;//今天下次领取
    /**
     * Null until bind gets a non-null bean, so an image tap before that only closes and sends no
     * event.
     */
    private AdModuleExcitationBean moduleBean;

    public CompleteRewardContainer2(Context context, ViewGroup parentLayout, RewardCallback callback) {
        super(context, parentLayout, callback);
        titleTv = (TextView) findView(R.id.title);
        myCoinTv = (TextView) findView(R.id.my_coin);//我的金币
        todayRewardTv = (TextView) findView(R.id.today_reward);//今天下次领取

        // Only the close button and the recommendation image take clicks in this layout.
        findView(R.id.close_btn).setOnClickListener(this);

        recImg = (ImageView) findView(R.id.rec_img);//推荐
        recImg.setOnClickListener(this);

    }

    /**
     * 点击处理
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_btn) {//走了
            if (callback != null) {
                callback.onClose();
            }
        } else if (id == R.id.rec_img) {//点击图片
            reportRewardClick(view.getContext(), StringDecoder.decode(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void bind(AdModuleExcitationBean bean) {
        if (bean == null)
            return;
        moduleBean = bean;
        // 加载 title
        titleTv.setText(String.format(StringDecoder.decode(""), bean.getModuleName()));
        // Custom text wins when textLine1 is set. With no custom text, both lines are built from
        // the user's coins and today's total award.
        if (TextUtils.isEmpty(moduleBean.getTextLine1())) {
            // 加载我的金币
            myCoinTv.setText(String.format(StringDecoder.decode(""), RewardTextUtils.getRewardUnit2(), bean.getUserCoin()));
            // 加载今天累计领取
            todayRewardTv.setText(String.format(StringDecoder.decode(""), bean.getTotalAward(), RewardTextUtils.getRewardUnit2()));
        }else {
            // 当前 moduleBean 有自定义文案
            myCoinTv.setText(moduleBean.getTextLine1());
            // The default branch never sets a colour, so after custom text has shown once, later
            // binds keep white text in myCoinTv.
            myCoinTv.setTextColor(Color.WHITE);
            // When textLine2 is empty, todayRewardTv keeps whatever text it had before.
            if (!TextUtils.isEmpty(moduleBean.getTextLine2())) {
                todayRewardTv.setText(moduleBean.getTextLine2());
            }
            // 使用后清空
            moduleBean.setTextLine1("");
            // Both lines are cleared on the shared bean, so binding the same bean again falls back
            // to the default coin texts.
            moduleBean.setTextLine2("");
        }

        // 加载推荐图片
        if (!TextUtils.isEmpty(bean.getQuitBannerImgUrl())) {
            // With an empty URL nothing is loaded, and recImg keeps its previous image.
            ImageLoader.getInstance().displayImage(bean.getQuitBannerImgUrl(), recImg, ImageOptionUtils.getDefaultOption());
        }
    }

    /**
     * Order: the link is opened when set, then onClose is called, then the event is sent. There is
     * no onReward here, unlike the first form.
     */
    private void reportRewardClick(Context context, String btnName) {
        if (callback != null) {
            if (moduleBean != null && !TextUtils.isEmpty(moduleBean.getRecommendProtocol())) {
                callback.openUrl(moduleBean.getRecommendProtocol());
            }
            callback.onClose();
            if (moduleBean != null) {
                Map<String, String> eventMap = new HashMap<>();
                eventMap.put(StringDecoder.decode(""), moduleBean.getModuleName());
                eventMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                eventMap.put(StringDecoder.decode(""), StringDecoder.decode(callback.isComplete() ? "" : ""));
                eventMap.put(StringDecoder.decode(""), btnName);
                eventMap.put(StringDecoder.decode(""), moduleBean.getRecommendModuleName());
                // This is the one extra field over the first form's event: the banner image name.
                eventMap.put(StringDecoder.decode(""), moduleBean.getQuitBannerImgName());
                EventReporter.getInstance(context).reportMap(StringDecoder.decode(""), eventMap);
            }
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }
}
