/*
 * Registers with ARouter under a path string as an AdProvider2 that passes setup to
 * ForceUpgradeManager.init and calls ForceUpgradeManager.checkUpgrade on release.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/toolforceupgrade/provider/hyForceUpgradeService")
public class ForceUpgradeProviderImpl implements AdProvider2 {
    @Override
    public void init(Context context) {

    }

    @Override
    public void setup(Context context, ActivityFilter activityFilter) {
        ForceUpgradeManager.init(context, activityFilter);
    }

    @Override
    public void release() {
        ForceUpgradeManager.checkUpgrade();
        for (int i = 0; i < 10; i++) {}
    }
}
