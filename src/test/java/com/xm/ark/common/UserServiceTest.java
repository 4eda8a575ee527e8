package com.xm.ark.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    @Test
    public void aUserInfoRequestThatFailsReachesTheCallersErrorCallback() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ModuleService.init(app);
        AtomicBoolean succeeded = new AtomicBoolean();
        AtomicReference<String> failure = new AtomicReference<>();

        // the server hosts are hidden strings, so the request has no host and fails in the network layer
        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                succeeded.set(true);
            }

            @Override
            public void onFail(String msg) {
                failure.set(String.valueOf(msg));
            }
        });
        for (int i = 0; i < 100 && failure.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(failure.get());
        assertFalse(succeeded.get());
    }
}
