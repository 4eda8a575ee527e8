package unnamed;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;

/**
 * 以应用上下文启动页面
 */
public final class IntentStarter {

    private IntentStarter() {
    }

    public static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
