package com.quavafen.stepaward.module.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * APP-12: the sign-in status is requested from the (unreachable) server; its failure shows "no reward" and an
 * empty result on the page
 */
@RunWith(RobolectricTestRunner.class)
public class SignPresenterTest {

    @Test
    public void failedStatusRequestShowsNoRewardAndEmptyResult() throws InterruptedException {
        final List<String> calls = new ArrayList<>();
        SignPresenter presenter = new SignPresenter(ApplicationProvider.getApplicationContext(), new SignView() {
            @Override
            public void showSignResult(SignResponseData data) {
                calls.add("result:" + data);
            }

            @Override
            public void showNoReward() {
                calls.add("noReward");
            }

            @Override
            public void showRewardDialog(SignDialogRewardResData resData) {
                calls.add("reward");
            }

            @Override
            public void setSignButtonState(boolean signEnable) {
                calls.add("button");
            }
        });

        presenter.loadSignStatus("home");
        for (int i = 0; i < 200 && calls.size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }

        assertEquals(2, calls.size());
        assertTrue(calls.contains("noReward"));
        assertTrue(calls.contains("result:null"));
    }
}
