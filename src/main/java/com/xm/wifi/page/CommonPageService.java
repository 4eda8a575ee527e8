/*
 * Page launcher that checks whether a path has a FragmentRouter registration and opens such paths
 * inside the shell activity, started from whichever activity is on top.
 */
package com.xm.wifi.page;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.activity.FragmentRouter;
import com.obraren.step_obraren.StringDecoder;

@Keep
public class CommonPageService implements PageLauncher {
    @Override
    public boolean checkLaunchARouterShellActivity(String pagePath) {
        // Delegates entirely to the router's registry, so an unregistered path yields false.
        return FragmentRouter.isRouteRegistered(pagePath);
    }

    public void launchSettingActivity() {

    }

    public void launchDisconnectRemindActivity() {

    }

    public void launchPreventRubNetActivity() {

    }

    public void launchDirectLinkActivity() {

    }

    public void launchAboutUsActivity() {

    }

    public void launchMemoryCleanActivity() {

    }

    public void launchAppInfoActivity() {

    }

    public void launchMeditationActivity() {

    }

    public void launchMeditationActivity(String key) {

    }

    @Override
    public void launchARouterShellActivity(String pagePath) {
        // With no activity on top, the launch is silently dropped.
        Context topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            Intent intent = new Intent(topActivity, ARouterShellActivity.class);
            // The path travels as an intent extra so the started shell activity receives it.
            intent.putExtra(StringDecoder.decode(""), pagePath);
            topActivity.startActivity(intent);
        }
    }

    @Override
    public boolean doLaunch(String tabName) {
        // Always false here, so this launcher handles no tab name.
        return false;
    }
}
