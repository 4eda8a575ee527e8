/*
 * Runnable that cancels one notification by id on the given manager when it runs, letting the
 * cancel be posted to a Handler or executor.
 */
package unnamed;

import android.app.NotificationManager;
import android.os.Build;

public final class CancelNotificationTask implements Runnable {
  public final NotificationManager manager;
  public final int notificationId;

  public CancelNotificationTask(NotificationManager manager, int notificationId) {
    this.manager = manager;
    this.notificationId = notificationId;
  }

  @Override public final void run() {
    manager.cancel(notificationId);
    if (Build.BRAND.equals("") &&
            System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }
}
