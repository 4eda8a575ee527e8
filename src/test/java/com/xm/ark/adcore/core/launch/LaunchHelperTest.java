package com.xm.ark.adcore.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.AdCoreSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * WEB-3: a JSON launch command is routed: its device part is kept and, when it asks, the host's main page opens
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchHelperTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void launchCommandKeepsTheOaidAndOpensTheMainPage() {
        AdCoreSdk.openPage(app, "{\"\":{\"\":true}}");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("true", AdCoreSdk.getMdidInfo().getOaid());
    }

    @Test
    public void commandsNoHandlerTakesOpenNothing() {
        AdCoreSdk.openPage(app, "{\"\":{\"\":false}}");
        AdCoreSdk.openPage(app, "not json");

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
