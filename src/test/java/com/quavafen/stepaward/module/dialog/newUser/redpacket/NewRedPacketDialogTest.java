package com.quavafen.stepaward.module.dialog.newUser.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.quavafen.stepaward.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * APP-11: the new-user red packet counts down from 5 and closes itself at the end
 */
@RunWith(RobolectricTestRunner.class)
public class NewRedPacketDialogTest {

    @Test
    public void countdownRunsFromFiveAndClosesTheDialog() {
        NewRedPacketDialog dialog = Robolectric.buildActivity(NewRedPacketDialog.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView countdown = dialog.findViewById(R.id.tv_countdown);

        assertEquals("5", countdown.getText().toString());
        assertFalse(dialog.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("3", countdown.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(dialog.isFinishing());
    }
}
