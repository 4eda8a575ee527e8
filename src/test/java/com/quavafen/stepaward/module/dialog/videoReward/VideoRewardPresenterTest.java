package com.quavafen.stepaward.module.dialog.videoReward;

import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * APP-13: after the video the reward is submitted; when the (unreachable) server fails the dialog still closes
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRewardPresenterTest {

    @Test
    public void failedRewardSubmitClosesTheDialog() throws InterruptedException {
        final boolean[] closed = {false};
        VideoRewardPresenter presenter = new VideoRewardPresenter(ApplicationProvider.getApplicationContext(),
                () -> closed[0] = true);

        presenter.requestReward(7, 1, 100);
        for (int i = 0; i < 200 && !closed[0]; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }

        assertTrue(closed[0]);
    }
}
