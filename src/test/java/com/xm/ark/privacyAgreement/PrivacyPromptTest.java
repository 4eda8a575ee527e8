package com.xm.ark.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.xm.ark.R;
import com.xm.ark.deviceActivate.ActivityPromptManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPromptTest {

    private final List<Integer> results = new ArrayList<>();

    private Dialog showPrompt(Activity activity) {
        ActivityPromptManager.getInstance().showPrompt(activity, new PrivacyCallback() {
            @Override
            public void onResult(int selectResult) {
                results.add(selectResult);
            }

            @Override
            public void onFinished() {
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementAgainDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeingTellsTheCallerAndIsRemembered() {
        Dialog dialog = showPrompt(Robolectric.buildActivity(Activity.class).setup().get());

        dialog.findViewById(R.id.agree).performClick();

        assertEquals(List.of(ActivityPromptManager.RESULT_AGREE), results);
        assertFalse(dialog.isShowing());
        assertTrue(ActivityPromptManager.getInstance().isPromptShown());
        assertFalse(ActivityPromptManager.getInstance().isPromptShowing());
    }

    @Test
    public void disagreeingTellsTheCallerAndClosesTheAppsPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = showPrompt(activity);

        dialog.findViewById(R.id.disagree).performClick();

        assertEquals(List.of(ActivityPromptManager.RESULT_DISAGREE), results);
        assertFalse(ActivityPromptManager.getInstance().isPromptShown());
        assertTrue(activity.isFinishing());
    }
}
