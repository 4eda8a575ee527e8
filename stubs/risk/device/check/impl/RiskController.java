// Stand-in for the private risk-check SDK's switches (risk.device.check.impl): kept per process.
package risk.device.check.impl;

import android.content.Context;

public class RiskController {

    private static volatile boolean enabled = true;
    private static volatile boolean supportSdkConfigRequest;

    public RiskController(Context context) {
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSupportSdkConfigRequest(boolean value) {
        supportSdkConfigRequest = value;
    }

    public boolean isSupportSdkConfigRequest() {
        return supportSdkConfigRequest;
    }
}
