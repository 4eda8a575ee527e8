/*
 * Parses a JSON message and, when its type matches a fixed value and it carries a data object,
 * opens an in-app web page Activity. Each option in data is copied into an Intent extra, and
 * absent keys take a per-key default. Launch extras are added from the scene id and the ad path.
 * The style number picks which of two web view Activities receives the Intent. Returns true only
 * once startActivity has been called; any failure is printed and gives false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.SceneUrlBuilder;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 网页跳转行为
 *
 */
public class WebPageJumpHandler extends JsonActionBase {

    @Override
    public boolean handle(Context context, String msg) {

        try {
            // Malformed text makes this constructor throw a JSONException, which the catch below
            // handles.
            JSONObject obj = new JSONObject(msg);

            String type = obj.optString(StringDecoder.decode(""));
            JSONObject data = obj.optJSONObject(StringDecoder.decode(""));

            // A missing type or a different type skips the launch and falls through to return
            // false.
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                if (data != null) {
                    // optInt gives 0 when the key is absent or not numeric, and 0 sends the Intent
                    // to CommonWebViewActivity.
                    int style = data.optInt(StringDecoder.decode(""));

                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(""), style);
                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    String sceneId = data.optString(StringDecoder.decode(""));
                    intent.putExtra(StringDecoder.decode(""), sceneId);

                    // For optBoolean with two arguments, an absent key takes the second argument,
                    // so each flag has its own default on or off.
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));

                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), false));
                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));

                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));

                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));

                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
                    intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));

                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode(""), true));

                    // optString gives an empty string, not null, for absent keys, so SceneAdPath
                    // and the extras never receive null ids.
                    String sdkId = data.optString(StringDecoder.decode(""));
                    String advertiserId = data.optString(StringDecoder.decode(""));
                    intent.putExtra(StringDecoder.decode(""), sdkId);
                    intent.putExtra(StringDecoder.decode(""), advertiserId);


                    // Extend parameters are derived from the scene id plus the ad path and passed
                    // along as one extra.
                    String extendParams = SceneUrlBuilder.build(sceneId, new SceneAdPath(sdkId, advertiserId));
                    intent.putExtra(StringDecoder.decode(""), extendParams);

                    // Required when the context is not an Activity, since starting an Activity
                    // from such a context without this flag throws.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Without a default, optBoolean gives false for an absent key.
                    intent.putExtra(StringDecoder.decode(""), data.optBoolean(StringDecoder.decode("")));
                    LaunchHelper.putJsonExtras(intent, data);
                    LaunchHelper.putLaunchExtras(intent, StringDecoder.decode(""), sceneId);

                    // Style 1 selects the Style1 web view and adds two more extras set to false;
                    // every other value, including a missing style, uses the common web view.
                    if (style == 1) {
                        intent.setClass(context, CommonWebViewStyle1Activity.class);
                        intent.putExtra(StringDecoder.decode(""), false);
                        intent.putExtra(StringDecoder.decode(""), false);
                    } else {
                        intent.setClass(context, CommonWebViewActivity.class);
                    }

                    context.startActivity(intent);

                    return true;
                }
            }


        } catch (Exception e) {
            // Catches JSON errors as well as runtime failures from startActivity, such as no
            // matching Activity, so the method returns false instead of throwing.
            e.printStackTrace();
        }
        return false;
    }

}
