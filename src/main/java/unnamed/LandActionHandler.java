package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 落地页跳转：类型为落地页时，把数据交给 SDK 打开对应页面
 */
public class LandActionHandler extends JsonActionBase {

    @Override
    public boolean handle(Context context, String data) {
        try {
            JSONObject obj = new JSONObject(data);
            String type = obj.optString(StringDecoder.decode(""));
            JSONObject page = obj.optJSONObject(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode("")) && page != null) {
                AdCoreSdk.openPage(context, page.toString());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
