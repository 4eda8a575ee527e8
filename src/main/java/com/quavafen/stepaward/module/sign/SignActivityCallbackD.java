/*
 * Adapts SignActivity to the Action interface: invoke calls handleAdCallback on the held activity
 * and returns null.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Action;

public final class SignActivityCallbackD implements Action {
    public final SignActivity activity;

    public SignActivityCallbackD(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.handleAdCallback();
        return null;
    }
}
