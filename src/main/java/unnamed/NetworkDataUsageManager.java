/*
 * Lazily creates one process-wide instance tied to the application context and stores a data-usage
 * listener on it.
 */
package unnamed;

import android.content.Context;

import com.quavafen.charge.module.networkDataUsage.NetworkDataUsageListener;

import java.util.Random;

public class NetworkDataUsageManager {
    private Context appContext;
    private static NetworkDataUsageManager instance;
    private Random random;
    private NetworkDataUsageListener dataUsageListener;

    private NetworkDataUsageManager(Context app) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an Activity.
        appContext = app.getApplicationContext();
        random = new Random();
    }

    /**
     * Double-checked locking: the context argument matters only on the first call, and later calls
     * return the existing instance.
     */
    public static NetworkDataUsageManager getInstance(Context app) {
        if (instance == null) {
            synchronized (NetworkDataUsageManager.class) {
                if (instance == null) {
                    instance = new NetworkDataUsageManager(app);
                }
            }
        }
        return instance;
    }

    public void setDataUsageListener(NetworkDataUsageListener dataUsageListener) {
        this.dataUsageListener = dataUsageListener;
    }
}
