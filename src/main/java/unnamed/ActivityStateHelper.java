/*
 * Returns 0 for a null activity, otherwise the shared static activityState, which starts at -1.
 */
package unnamed;

import android.app.Activity;

public class ActivityStateHelper {

    private static int activityState = -1;


    //获取Activity状态
    public static int getActivityState(Activity activity) {
        if (activity == null) {
            return 0;
        } else{
            return activityState;
        }
    }
}
