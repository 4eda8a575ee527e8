package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * APP-22: the push provider is found through its route, starts (the push-status request fails: default push),
 * and the OPPO push sets up its notification channel before it registers
 */
@RunWith(RobolectricTestRunner.class)
public class PushInitializerTest {

    @Test
    public void pushStartsThroughItsRouteAndOppoPushMakesItsChannel() {
        Application app = ApplicationProvider.getApplicationContext();
        InProvider provider = ARouter.getInstance().navigation(InProvider.class);
        assertTrue(provider instanceof PushInitializer);

        provider.startPush(app);
        ShadowLooper.idleMainLooper();
        ((PushInitializer) provider).initDevicePush(app, 4);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(app.getPackageName()));
    }
}
