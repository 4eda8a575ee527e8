package com.xm.ark.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreSdk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionStatementTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private Intent nextStatementPage() {
        Intent page = null;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (PermissionStatementActivity.class.getName().equals(intent.getComponent().getClassName())) {
                page = intent;
            }
        }
        return page;
    }

    @Test
    public void theStatementBannerShowsItsTextUntilThePermissionIsAnswered() throws Exception {
        // the SDK keeps the Application of the first test run in this JVM; the banner is started through it
        Field application = AdCoreSdk.class.getDeclaredField("sApplication");
        application.setAccessible(true);
        application.set(null, app);
        PermissionHelper2.getInstance().scheduleLaunch("Phone state lets us keep your coins safe");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent intent = nextStatementPage();
        PermissionStatementActivity page = Robolectric.buildActivity(PermissionStatementActivity.class, intent).setup().get();
        assertEquals("Phone state lets us keep your coins safe", ((TextView) page.findViewById(R.id.text)).getText().toString());

        EventBus.getDefault().post(new PermissionStatementActivity.PermissionEvent());
        assertTrue(page.isFinishing());
    }
}
