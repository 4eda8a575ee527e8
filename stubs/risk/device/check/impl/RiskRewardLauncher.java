// Stand-in for the private risk-check SDK's reward-risk reporter (risk.device.check.impl).
// Records the last report it was handed; the SDK's own upload is not part of this app.
package risk.device.check.impl;

import android.content.Context;

public class RiskRewardLauncher {

    private static volatile Object[] lastLaunch;

    private final Context context;

    public RiskRewardLauncher(Context context) {
        this.context = context;
    }

    public void launch(boolean isStart, String extras, boolean newIp, Boolean rotated,
                       boolean clicked, boolean rewardEnd, String adId, String adSource) {
        lastLaunch = new Object[]{isStart, extras, newIp, rotated, clicked, rewardEnd, adId, adSource};
    }

    public static Object[] getLastLaunch() {
        return lastLaunch;
    }
}
