// Stand-in for the private risk-check SDK's device-status receiver (risk.device.check.impl):
// keeps the last broadcast action it was registered for.
package risk.device.check.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StatusReceiver extends BroadcastReceiver {

    private final Context context;
    private String lastAction;

    public StatusReceiver(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getLastAction() {
        return lastAction;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        lastAction = intent != null ? intent.getAction() : null;
    }
}
