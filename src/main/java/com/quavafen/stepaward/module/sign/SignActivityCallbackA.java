/*
 * Adapts SignActivity to the Action interface: invoke calls handleSignCallback on the held
 * activity and returns null.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Action;

public final class SignActivityCallbackA implements Action {
    public final SignActivity activity;

    public SignActivityCallbackA(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.handleSignCallback();
        return null;
    }
}
