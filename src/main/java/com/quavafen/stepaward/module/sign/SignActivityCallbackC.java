/*
 * Adapts SignActivity to the Action interface: invoke calls handleDialogCallback on the held
 * activity and returns null.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Action;

public final class SignActivityCallbackC implements Action {
    public final SignActivity activity;

    public SignActivityCallbackC(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.handleDialogCallback();
        return null;
    }
}
