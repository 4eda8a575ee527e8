/*
 * Reads scheme-jump extras as JSON and acts on their action field: one action opens the host app's
 * main activity, and any other non-empty action is passed to SchemeRouter. It returns true
 * whenever the action is non-empty and no exception occurs. It returns false for an empty or
 * missing action and for any exception, including JSON that will not parse.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class SchemeJumpHandler extends JsonActionBase {
    @Override
    public boolean handle(Context context, String schemeJumpExtra) {
        try {
            JSONObject jsonObject = new JSONObject(schemeJumpExtra);
            // optString gives an empty string for a missing key, so extras without an action end
            // up returning false.
            String action = jsonObject.optString(StringDecoder.decode(""));

            if (!TextUtils.isEmpty(action)) {
                if (action.equals(StringDecoder.decode(""))) {
                    // The activity starts only when scene params and a main activity class exist,
                    // but true is returned either way.
                    if (AdCoreSdk.getSceneParams() != null && AdCoreSdk.getSceneParams().getMainActivityClass() != null) {
                        Intent intent = new Intent(context, AdCoreSdk.getSceneParams().getMainActivityClass());
                        // NEW_TASK is needed because the given context may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                    return true;
                }
                // 其余动作交给应用的路由处理
                SchemeRouter.handleAction(context, jsonObject);
                return true;
            }
        } catch (Exception ex) {
            // malformed extras or a failed start are treated as not handled
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return false;
    }
}
