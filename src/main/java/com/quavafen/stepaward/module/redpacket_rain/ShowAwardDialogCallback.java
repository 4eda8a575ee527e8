/*
 * Adapts ShowAwardDialogActivity to the Action interface: invoke forwards to
 * handleAwardDialogCallback on the held activity and always returns null.
 */
package com.quavafen.stepaward.module.redpacket_rain;

import unnamed.Action;

public final class ShowAwardDialogCallback implements Action {
    public final ShowAwardDialogActivity activity;

    public ShowAwardDialogCallback(ShowAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.handleAwardDialogCallback();
        return null;
    }
}
