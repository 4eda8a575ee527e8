/*
 * Extends CountDownTimerBase so that each finished countdown starts itself again, either without
 * limit or a fixed number of times, and calls onRepeat with the count that remains. A running
 * flag, guarded by the synchronized start, cancel and reset, keeps start from launching a second
 * countdown while one is active.
 */
package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 时间重复逻辑代码
 */
public class RepeatCountDownTimer extends CountDownTimerBase {

  /**
   * Integer.MAX_VALUE means repeat without limit, and that value is never decremented.
   */
  private int remainingTicks;
  private boolean running = false;

  public RepeatCountDownTimer(long millisInFuture, long countDownInterval) {
    this(millisInFuture, countDownInterval, Integer.MAX_VALUE);
  }

  public RepeatCountDownTimer(long millisInFuture, long countDownInterval, int repeatTimes) {
    super(millisInFuture, countDownInterval);
    this.remainingTicks = repeatTimes;
  }

  /**
   * 每次计时完成时的操作
   *
   * @param remainingTimes 剩余重复计时次数
   */
  protected void onRepeat(int remainingTimes) {
    throw null;
  }

  /**
   * cancel clears running first; otherwise the guarded start would return without restarting.
   */
  private void tickAndRestart() {
    cancel();
    start();
  }

  @Override
  public final synchronized CountDownTimerBase start() {
    if (running) {
      return this;
    }
    running = true;
    return super.start();
  }

  public void restart() {
    this.reset();
  }

  protected void markStopped(){
    this.running = false;
  }

  /**
   * 计时结束时回调，按剩余次数重新计时或停止
   */
  @Override
  public final void tick(final long millisUntilFinished) {
    //回调基本逻辑
    if (remainingTicks == Integer.MAX_VALUE) {
      tickAndRestart();
      onRepeat(Integer.MAX_VALUE);
    } else {
      // With repeatTimes 3, the ticks call onRepeat(2) and then onRepeat(1), each after
      // restarting, and finally onRepeat(0) before stopping, so three periods run in all.
      remainingTicks--;
      if (remainingTicks > 0) {
        tickAndRestart();
        onRepeat(remainingTicks);
      } else {
        onRepeat(0);
        markStopped();
      }
    }
  }

  @Override
  public final synchronized void cancel() {
    super.cancel();
    this.running = false;
  }

  @Override
  public final synchronized CountDownTimerBase reset() {
    this.running = false;
    return super.reset();
  }
}
