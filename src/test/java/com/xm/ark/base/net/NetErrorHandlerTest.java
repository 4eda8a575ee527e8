package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.xm.ark.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetErrorHandlerTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void eachKindOfVolleyErrorShowsItsOwnTip() {
        assertTrue(NetErrorHandler.handleNetError(context, new TimeoutError()));
        assertEquals(context.getString(R.string.sceneAdSdk_network_error_timeout_tips), ShadowToast.getTextOfLatestToast());

        assertTrue(NetErrorHandler.handleNetError(context, new ServerError()));
        assertEquals(context.getString(R.string.sceneAdSdk_network_error_server_error_tips), ShadowToast.getTextOfLatestToast());

        assertTrue(NetErrorHandler.handleNetError(context, new NoConnectionError()));
        assertEquals(context.getString(R.string.sceneAdSdk_net_work_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorShowsTheServerMessageAndFallsBackWhenEmpty() {
        QuavafenServerError error = new QuavafenServerError();
        error.setMessage("coins not enough");
        NetErrorHandler.handleNetError(context, error);
        assertEquals("coins not enough", ShadowToast.getTextOfLatestToast());

        error.setMessage(" ");
        NetErrorHandler.handleNetError(context, error);
        assertEquals(context.getString(R.string.sceneAdSdk_net_work_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherErrorsAreNotNetErrorsButStillTold() {
        assertFalse(NetErrorHandler.handleNetError(context, new IllegalStateException()));
        assertEquals(context.getString(R.string.sceneAdSdk_net_work_error), ShadowToast.getTextOfLatestToast());
        assertFalse(NetErrorHandler.handleNetError(null, new TimeoutError()));
    }
}
