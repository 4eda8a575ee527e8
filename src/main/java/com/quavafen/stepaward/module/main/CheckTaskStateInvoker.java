/*
 * Wraps a MainActivity so that running this Action calls its checkTaskState and returns null,
 * letting the check be passed around as a value.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Action;

public final class CheckTaskStateInvoker implements Action {
  public final MainActivity activity;

  public CheckTaskStateInvoker(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    {
      activity.checkTaskState();
      return null;
    }
  }
}
