/*
 * Gives server-to-server bidding loaders a shared flow in two stages. First, handleS2sPrice stores
 * what the server returned, sets the source's eCPM price, resets the load timeout and signals
 * price success. Later, when the auction ends, biddingECPMWin or biddingECPMLoss runs only if the
 * loader is in bidding mode. It swaps load modes 4 and 8, records the other loader and derives a
 * price scaled by 100 (分). It then calls the subclass hook onBiddingWin or onBiddingLoss and
 * reports the result with that price.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.SystemClock;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.AdStatisticsReporter;

/**
 * <p>
 * 竞价广告抽象类处理基本流程<br/>
 */
public abstract class AbstractBiddingAdLoader extends AdLoader {

    /** 竞价价格 */
    protected Double bidPrice;

    /** 竞下时计算的价格（分） */
    protected int ecpmValue;
    /** 竞胜时计算的价格（分） */
    protected int winPrice;

    /** 是否胜利 */
    @Deprecated
    protected boolean biddingWon;
    /** 竞下时传入的对象 */
    protected AdLoader lossLoader;
    /** 竞胜时传入的对象 */
    protected AdLoader winLoader;

    /**
     * Filled in by handleS2sPrice from the server's bid reply.
     */
    protected String bidToken;
    protected String sourceTag;
    protected String adSourceKey;

    public AbstractBiddingAdLoader(Context context, AdSource adSource,
                                   PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener, AdWorkerParams adWorkerParams,
                                   String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>><br/>
     * 可复写方法、有实现<br/>
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
     */

    /**
     * 竞下
     *
     * @param winAdLoader 竞得的广告
     */
    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        super.biddingECPMLoss(winAdLoader);
        // Outside bidding mode only the superclass handling runs, and no mode flags, prices or
        // reports change.
        if (!isBiddingMode()) {
            return;
        }
        biddingWon = false;
        // Win and loss are kept exclusive: here mode 8 is added and 4 removed, the reverse of
        // biddingECPMWin, so a loader moved from one outcome to the other holds only one of the
        // two flags.
        addLoadMode(8);
        removeLoadMode(4);

        lossLoader = winAdLoader;
        // The loss price is built from the winning loader's eCPM, not this loader's, so
        // winAdLoader must be non-null here.
        ecpmValue = calcAdjustedEcpm(winAdLoader.getEcpmByProperty());
        String lossPriceLog = StringDecoder.decode("") + lossLoader.getEcpmByProperty()
                + StringDecoder.decode("") + ecpmValue + StringDecoder.decode("");
        String lossSourceLog = StringDecoder.decode("") + getSource().getSourceType()
                + StringDecoder.decode("") + ecpmValue + StringDecoder.decode("");

        // 回调竞下通知广告源
        onBiddingLoss();
        String lossFlowLog = StringDecoder.decode("") + getSource().getSourceType()
                + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpmValue;
        // The loss is also counted as a load failure unless the configuration switch turns that
        // off.
        if (!AdConfigManager.getInstance().isLossFailStatDisabled()) {
            loadFailStat(StringDecoder.decode(""));
        }

        // Reported after the subclass hook has run, with false and the adjusted loss price.
        AdStatisticsReporter.reportAdResult(mStatisticsAdBean, false, ecpmValue);
    }

    /**
     * 竞胜
     */
    @Override
    protected void biddingECPMWin(AdLoader winAdLoader) {
        super.biddingECPMWin(winAdLoader);
        if (!isBiddingMode()) {
            return;
        }
        biddingWon = true;
        addLoadMode(4);
        removeLoadMode(8);

        winLoader = winAdLoader;
        // calcWinPrice reads winLoader, so winLoader must be assigned on the line above before
        // this call.
        this.winPrice = calcWinPrice();
        String winPriceLog = StringDecoder.decode("") + getSource().getSourceType()
                + StringDecoder.decode("") + winPrice + StringDecoder.decode("");

        // 回调竞胜通知广告源
        onBiddingWin();

        String winFlowLog = StringDecoder.decode("") + getSource().getSourceType()
                + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winPrice;

        // Reported after onBiddingWin, with true and the computed win price.
        AdStatisticsReporter.reportAdResult(mStatisticsAdBean, true, winPrice);
    }

    /**
     * 竞价成功后，回调上报竞胜通知广告源
     */
    protected abstract void onBiddingWin();

    /**
     * 竞价失败后，回调上报竞下通知广告源
     */
    protected abstract void onBiddingLoss();

    /**
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>><br/>
     * 可公用方法，无需复写<br/>
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
     */


    /**
     * <p>
     * 记录服务端返回的竞价信息，并触发获取价格成功回调<br/>
     *
     * @param bidPrice 服务端竞价价格
     */
    protected void handleS2sPrice(String bidToken, Double bidPrice, String sourceTag , String adSourceKey) {
        this.bidToken = bidToken;
        this.bidPrice = bidPrice;
        this.sourceTag = sourceTag;
        this.adSourceKey = adSourceKey;
        // The price is applied to the source before biddingS2SGetPriceSuccess runs, so it is
        // already in place when success is signalled.
        setCurADSourceEcpmPrice(bidPrice);
        resetLoadAdTimeOutHandler();

        // 记录返回广告的时间戳
        mStatisticsAdBean.setS2sRequestPriceTime(SystemClock.uptimeMillis());

        String priceLog = StringDecoder.decode("") + getSource().getSourceType()
                + StringDecoder.decode("") + positionId + StringDecoder.decode("") + bidPrice;

        // 返回获取竞价价格
        biddingS2SGetPriceSuccess();
    }

    // ================ 竞争方各自计算 Start  ================

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Every subclass counts as a server-to-server bidder that computes its own eCPM, unless it
     * overrides these two methods.
     */
    @Override
    protected boolean isBiddingModeS2s() {
        return true;
    }

    /**
     * 计算调整后ecpm：广告原价加上配置的偏移量，取整后乘以100
     *
     * @param ecpm 广告原价
     * @return 调整后价格
     */
    protected int calcAdjustedEcpm(double ecpm) {
        // The offset is added before truncation, and RoundingMode.DOWN cuts toward zero, so a sum
        // of -0.4 becomes 0, not -1. For example, eCPM 12.7 plus offset 0.5 gives 13.2, which
        // truncates to 13 and becomes 1300.
        BigDecimal extraVal = AdConfigManager.getInstance().getLossPriceOffset();
        return BigDecimal.valueOf(ecpm)
                .add(extraVal)
                .setScale(0, RoundingMode.DOWN) // 保留整数
                .multiply(BigDecimal.valueOf(100))
                .intValue();
    }

    /**
     * 开始计时，随后回调计时结束
     */
    protected void startBiddingCountdown() {
        String countdownLog = StringDecoder.decode("") + getSource().getSourceType()
                + StringDecoder.decode("") + positionId + StringDecoder.decode("");
        // onCountdownFinished is called right after startCountTime in the same call, so this
        // method does not wait for any timer before running the hook.
        startCountTime();
        onCountdownFinished();
    }

    protected abstract void onCountdownFinished();

    /**
     * 计算win价格：自身ecpm减去随机的1~5分，与竞胜时传入对象的ecpm加配置偏移量，二者取小，乘以100，最小为0
     * @return win价格
     */
    protected int calcWinPrice() {
        BigDecimal winPriceAddSome = AdConfigManager.getInstance().getWinPriceOffset();
        // Math.random() lies in [0,1), so times 5 plus 1 lies in [1,6), and flooring gives a whole
        // number from 1 to 5.
        double winFixed = Math.floor(Math.random() * 5 + 1);
        // With no recorded winLoader, this loader's own eCPM is used, so the cap becomes its own
        // eCPM plus the offset.
        double lossEcpm = winLoader != null
                ? winLoader.getEcpmByProperty() : getEcpmByProperty();
        // For example, own eCPM 10.0, winFixed 3, other eCPM 8.0 and offset 0.5 give min(9.97,
        // 8.5) = 8.5, which times 100 is 850. intValue truncates any fraction, and Math.max keeps
        // the result at 0 or above.
        return Math.max(0, BigDecimal.valueOf(
                Math.min(getEcpmByProperty() - 0.01 * winFixed, lossEcpm + winPriceAddSome.doubleValue()))
                .multiply(BigDecimal.valueOf(100)).intValue());
    }
}
