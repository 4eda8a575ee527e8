/*
 * Singleton Action that calls the static MainActivity.countLaunch and returns null; it holds no
 * state, so the single INSTANCE serves every caller.
 */
package com.quavafen.stepaward.module.main;

import unnamed.Action;

public final class MainActivityStaticInvoker implements Action {
  public static final MainActivityStaticInvoker INSTANCE = new MainActivityStaticInvoker();

  private MainActivityStaticInvoker() {
  }

  @Override
  public final Object invoke() {
    {
      MainActivity.countLaunch();
      return null;
    }
  }
}
