/*
 * Wraps a PermissionAwardDialogActivity so that running this Action calls its finishAward and
 * returns null, letting the finish step be handed to code expecting an Action.
 */
package com.quavafen.stepaward.module.main.dialog;

import unnamed.Action;

public final class PermissionDialogInvoker implements Action {
  public final PermissionAwardDialogActivity activity;

  public PermissionDialogInvoker(PermissionAwardDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    {
      activity.finishAward();
      return null;
    }
  }
}
