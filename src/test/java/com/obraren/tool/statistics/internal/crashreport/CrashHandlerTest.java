package com.obraren.tool.statistics.internal.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * APP-19: a crash is written to the crash folder, and the pending-report scan reads that same folder.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void savedCrashIsFoundByThePendingReportScan() {
        CrashHandler handler = CrashHandler.getInstance();
        handler.register(ApplicationProvider.getApplicationContext());
        String[] before = handler.listCrashFiles();
        int count = before == null ? 0 : before.length;

        handler.handleCrashWithMode(new IllegalStateException("boom"), ReportingInteractionMode.NOTIFICATION);

        String[] after = handler.listCrashFiles();
        assertNotNull(after);
        assertEquals(count + 1, after.length);
        handler.restoreDefaultHandler();
    }
}
