package com.xm.ark.deviceActivate.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.deviceActivate.DeviceActivateBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OperationManagerTest {

    private final List<Boolean> dismissed = new ArrayList<>();

    private final OperationListener listener = new OperationListener() {
        @Override
        public void onOperationDismissed(boolean isIntercepted) {
            dismissed.add(isIntercepted);
        }

        @Override
        public void onOperationShown() {
        }
    };

    @Before
    public void useThisTestsApplication() throws Exception {
        // the SDK keeps the Application of the first test run in this JVM; the pages it starts go through it
        Field application = AdCoreSdk.class.getDeclaredField("sApplication");
        application.setAccessible(true);
        application.set(null, ApplicationProvider.getApplicationContext());
    }

    @After
    public void forgetTheStopNotice() throws Exception {
        Field instance = OperationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static Intent assertStopPageStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Application app = ApplicationProvider.getApplicationContext();
        Intent page = null;
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (AppStopOperationActivity.class.getName().equals(started.getComponent().getClassName())) {
                page = started;
            }
        }
        assertNotNull(page);
        return page;
    }

    @Test
    public void aStopNoticeFromActivationShowsTheStopPageOnEveryLaterStart() {
        OperationManager manager = OperationManager.getInstance();
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.code = 200;
        bean.isShowNotice = true;
        bean.noticeTitle = "Service stopped";
        bean.noticeContent = "<p>This app no longer operates.</p>";
        manager.onActivateResult(bean);

        manager.requestOperation(listener);

        assertEquals(List.of(true), dismissed);
        assertTrue(manager.isAppStopped());
        AppStopOperationActivity page = Robolectric.buildActivity(AppStopOperationActivity.class, assertStopPageStarted())
                .setup().get();
        // the page can't be left with back, only by leaving the app
        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.findViewById(R.id.operation_exit_app).performClick();
        assertTrue(page.isFinishing());
    }
}
