package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.gdtcore.GDTSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.RewardVideoAdWorker;

/**
 * AD-3: two GDT bidding loaders get their S2S prices; the winner is told its win price (the loser's price, as it is
 * lower than its own less 1-5 cents) and the loser its loss price (the winner's price cut to whole yuan), both in cents
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingResultReporterTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private AbstractBiddingAdLoader bidder(String adId, double price) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setProperty(5);
        AbstractBiddingAdLoader loader = new RewardVideoAdWorker(app, new GDTSource(), item, new AdEventListener(),
                new AdWorkerParams(), adId);
        loader.handleS2sPrice("token-" + adId, price, null, null);
        return loader;
    }

    @Test
    public void winnerAndLoserGetTheirPrices() {
        AbstractBiddingAdLoader winner = bidder("bid-win", 8.4);
        AbstractBiddingAdLoader loser = bidder("bid-loss", 3.0);
        assertTrue(winner.isBiddingMode());

        BiddingResultReporter.reportBiddingWin(winner, null, loser);
        BiddingResultReporter.reportBiddingLoss(loser, winner);

        assertEquals(300, winner.winPrice);
        assertFalse(winner.isBiddingStatusLoss());
        assertEquals(800, loser.ecpmValue);
        assertTrue(loser.isBiddingStatusLoss());
    }
}
