package com.obraren.tool.forceupgrade.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.obraren.tool.forceupgrade.bean.UpgradeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * APP-20: the upgrade prompt — a forced upgrade offers only "upgrade" and cannot be dismissed, an optional one
 * can be put off.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUpgradeDialogTest {

    private final List<String> events = new ArrayList<>();

    private CheckUpgradeDialog show(boolean force) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeBean bean = new UpgradeBean();
        bean.setIsNeedForceUpdate(force);
        bean.setMaxVersion(10);
        CheckUpgradeDialog dialog = new CheckUpgradeDialog(activity, bean);
        dialog.setOnUpgradeListener(new CheckUpgradeDialog.OnUpgradeListener() {
            @Override
            public void onUpgrade() {
                events.add("upgrade");
            }

            @Override
            public void onReject() {
                events.add("reject");
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void forcedUpgradeOffersOnlyUpgradeAndCannotBeCancelled() {
        CheckUpgradeDialog dialog = show(true);
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertEquals("upgrade", events.get(0));
    }

    @Test
    public void optionalUpgradeCanBePutOffOrCancelled() {
        CheckUpgradeDialog dialog = show(false);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("reject", events.get(0));

        CheckUpgradeDialog second = show(false);
        second.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", events.get(1));
    }
}
