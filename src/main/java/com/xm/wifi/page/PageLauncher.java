/*
 * Contract for checking and launching page paths and for launching by tab name.
 */
package com.xm.wifi.page;

/**
 * 界面跳转接口
 */
public interface PageLauncher {

    boolean checkLaunchARouterShellActivity(String pagePath);

    void launchARouterShellActivity(String pagePath);

    boolean doLaunch(String tabName);
}
