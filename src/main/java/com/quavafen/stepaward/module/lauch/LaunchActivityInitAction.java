/*
 * Singleton action that triggers the launch screen's ad preload each time it is invoked.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.Action;

public final class LaunchActivityInitAction implements Action {
    public static final LaunchActivityInitAction INSTANCE = new LaunchActivityInitAction();

    private LaunchActivityInitAction() {
    }

    @Override
    public final Object invoke() {
        LaunchActivity.preloadAds();
        return null;
    }
}
