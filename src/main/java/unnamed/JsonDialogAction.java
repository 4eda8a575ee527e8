/*
 * Handles a JSON action string. When its action-name field matches the expected value, it reads a
 * nested object holding a dialog type, a space id and a path key and value. It wraps the path in a
 * SceneAdPath and launches a general dialog through ISupportService. It returns true only when
 * that launch call returns normally.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class JsonDialogAction extends JsonActionBase{

    @Override
    public boolean handle(Context context, String jsonData) {
        boolean launchSuccess = false;
        try{
            JSONObject jsonObject = new JSONObject(jsonData);
            String actionName = jsonObject.optString(StringDecoder.decode(""));
            // Any other or missing action name falls through and returns false without launching.
            if(!TextUtils.isEmpty(actionName) && actionName.equals(StringDecoder.decode(""))){
                JSONObject valueObject = jsonObject.optJSONObject(StringDecoder.decode(""));
                // A matching action without the nested object is rejected.
                if(valueObject == null){
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return false;
                }

                // 弹窗类型
                int dialogType = valueObject.optInt(StringDecoder.decode(""));
                // optInt and optString fall back to 0 and an empty string for missing keys, so
                // incomplete values still launch with those defaults.
                String dialogSpaceId = valueObject.optString(StringDecoder.decode(""));
                String pathKey = valueObject.optString(StringDecoder.decode(""));
                String pathValue = valueObject.optString(StringDecoder.decode(""));
                SceneAdPath sceneAdPath = new SceneAdPath(pathKey, pathValue);

                ISupportService supportService = ModuleService.getService(ISupportService.class);
                supportService.LaunchGeneralDialog(context, dialogType, dialogSpaceId, sceneAdPath);
                launchSuccess = true;
            }

        }catch (Exception e){
            // Malformed JSON or any failure in the service lookup or launch is swallowed and
            // reported as false.
            e.printStackTrace();
            launchSuccess = false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return launchSuccess;
    }

}
