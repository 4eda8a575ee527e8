package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

public class ActivityHook implements LifecycleDispatcher.ActivityListener {
    @Override
    public void onCreated(Activity activity) {
        if (!TextUtils.isEmpty(FlagStore.getCachedValue())
                && FlagStore.getOtherFlag() == false
                && com.obraren.tool.bucket.BucketManager.getInstance().isDisabled() == false) {
            if (FlagStore.isValueSet() && !FlagStore.isEnabled()) {
                if (com.obraren.tool.bucket.BucketManager.getInstance().getExcludedActivities() == null
                        || !com.obraren.tool.bucket.BucketManager.getInstance().getExcludedActivities().contains(activity.getClass())) {
                    com.obraren.tool.utils.ActivityUtils.handleActivity(activity, com.obraren.tool.bucket.BucketManager.getInstance().getExcludedActivities());
                }
            }

        }
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }

    @Override
    public void onStopped(Activity activity) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onForeground(Activity activity) {
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (int i = 0; i < 10; i++) {

        }
    }
}
