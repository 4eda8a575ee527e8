/*
 * Singleton action that marks the launch ad as shown through the ad activity's static method.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.Action;

public final class LaunchAdActivityInitAction implements Action {
    public static final LaunchAdActivityInitAction INSTANCE = new LaunchAdActivityInitAction();

    private LaunchAdActivityInitAction() {
    }

    @Override
    public final Object invoke() {
        LaunchAdActivity.markAdShown();
        return null;
    }
}
