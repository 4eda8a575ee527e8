/*
 * Callback that casts its argument to Boolean and passes it to the ad activity's result handler; a
 * non-Boolean argument fails at the cast.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.BooleanCallback;

public final class LaunchAdResultCallback implements BooleanCallback {
    public final LaunchAdActivity activity;

    public LaunchAdResultCallback(LaunchAdActivity launchAdActivity) {
        this.activity = launchAdActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.onAdResult((Boolean) obj);
        return null;
    }
}
