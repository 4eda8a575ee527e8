/*
 * Factory contract that builds a PreLoadAdWorker for an activity from a PreLoadConfig.
 */
package unnamed;

import android.app.Activity;

import com.xm.wifi.web.adView.PreLoadAdWorker;

public interface PreLoadWorkerProvider {
    PreLoadAdWorker createWorker(Activity activity,
                                 PreLoadConfig preLoadConfig);
}
