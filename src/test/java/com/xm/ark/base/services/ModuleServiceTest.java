package com.xm.ark.base.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.adcore.core.SceneAdModuleService;
import com.xm.ark.common.UserService;
import com.xm.ark.support.SupportService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleServiceTest {

    @Test
    public void eachInterfaceGetsItsDeclaredModuleOrItsStandIn() {
        ModuleService.init(ApplicationProvider.getApplicationContext());

        IUserService userService = ModuleService.getService(IUserService.class);
        assertTrue(userService instanceof UserService);
        assertNotNull(userService.getApplication());
        assertTrue(ModuleService.getService(IModuleSceneAdService.class) instanceof SceneAdModuleService);
        assertTrue(ModuleService.getService(ISupportService.class) instanceof SupportService);
        // no config module in the app: the interface's own stand-in
        assertTrue(ModuleService.getService(ISdkConfigService.class) instanceof ISdkConfigService.EmptyService);
    }
}
