/*
 * Wraps a MainActivity so that running this Action calls its loadMainData and returns null,
 * letting the load be scheduled wherever an Action is accepted.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Action;

public final class LoadMainDataInvoker implements Action {
  public final MainActivity activity;

  public LoadMainDataInvoker(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    {
      activity.loadMainData();
      return null;
    }
  }
}
