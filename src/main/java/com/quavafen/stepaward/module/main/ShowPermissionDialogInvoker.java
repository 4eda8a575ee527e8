/*
 * Wraps a MainActivity so that running this Action calls its showPermissionDialog and returns
 * null, letting the dialog be shown from code that only accepts an Action.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Action;

public final class ShowPermissionDialogInvoker implements Action {
  public final MainActivity activity;

  public ShowPermissionDialogInvoker(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    {
      activity.showPermissionDialog();
      return null;
    }
  }
}
