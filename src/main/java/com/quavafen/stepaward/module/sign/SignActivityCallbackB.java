/*
 * Adapts SignActivity to the Action interface: invoke calls handleRewardCallback on the held
 * activity and returns null.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Action;

public final class SignActivityCallbackB implements Action {
    public final SignActivity activity;

    public SignActivityCallbackB(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.handleRewardCallback();
        return null;
    }
}
