/*
 * Delivers an auction's outcome to the loaders. reportBiddingWin calls biddingECPMWin on the
 * winner, and reportBiddingLoss calls biddingECPMLoss on the loser. Each call is made only when
 * that loader is non-null and in bidding mode; otherwise nothing is delivered to it.
 */
package com.xm.ark.adcore.ad.loader;

import com.obraren.step_obraren.StringDecoder;

public class BiddingResultReporter {

    private static final String logTagStart = StringDecoder.decode("");
    private static final String logTagEnd = StringDecoder.decode("");

    /**
     * 通知竞胜方竞价结果；第三个参数不为空时优先作为传入对象
     */
    static void reportBiddingWin(AdLoader winBiddingLoader, AdLoader enterWinBiddingLoader,AdLoader enterBiddingLoader) {
        StringDecoder.decode("");

        // A null winner ends the call with no callback.
        if (winBiddingLoader == null) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }

        // The loader handed to the winner is enterWinBiddingLoader unless enterBiddingLoader is
        // non-null, which then wins. It is null if both are null, and calcWinPrice then falls back
        // to the winner's own eCPM.
        AdLoader winner = enterWinBiddingLoader;
        if (null != enterBiddingLoader) {
            winner = enterBiddingLoader;
        }

        // 竞价模式
        if (winBiddingLoader.isBiddingMode()) {
            winBiddingLoader.biddingECPMWin(winner);
            String winLog = StringDecoder.decode("") + winBiddingLoader.getSource().getSourceType() +
                    StringDecoder.decode("") + winBiddingLoader.getSceneAdId() + StringDecoder.decode("")
                    + winBiddingLoader.getPositionId() + StringDecoder.decode("");
        } else {
            String winLog = StringDecoder.decode("") + winBiddingLoader.getSource().getSourceType() +
                    StringDecoder.decode("") + winBiddingLoader.getSceneAdId() + StringDecoder.decode("")
                    + winBiddingLoader.getPositionId() + StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void reportBiddingLoss(AdLoader enterLossBiddingLoader,AdLoader enterWinBiddingLoader) {
        StringDecoder.decode("");

        if (null == enterLossBiddingLoader) {
            for (int i = 0; i < 10; i++) {}
            return;
        }

        // When enterWinBiddingLoader is null, the loser is passed itself, so biddingECPMLoss
        // prices the loss from its own eCPM.
        AdLoader loser = enterLossBiddingLoader;
        if (null != enterWinBiddingLoader) {
            loser = enterWinBiddingLoader;
        }

        // A loser not in bidding mode gets no loss callback.
        if (enterLossBiddingLoader.isBiddingMode()) {
            enterLossBiddingLoader.biddingECPMLoss(loser);
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
