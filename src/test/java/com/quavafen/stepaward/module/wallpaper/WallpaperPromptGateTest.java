package com.quavafen.stepaward.module.wallpaper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FlagStore;

/**
 * APP-16: the live-wallpaper picker is not offered while the review switch is on.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPromptGateTest {

    @After
    public void tearDown() {
        FlagStore.setEnabled(true);
    }

    @Test
    public void noPromptWhileReviewSwitchIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FlagStore.setEnabled(true);

        assertFalse(WallpaperPromptGate.tryRequestLiveWallpaper(activity, 7));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
