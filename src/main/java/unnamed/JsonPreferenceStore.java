/*
 * Stores one JSON object as a string in an app-wide shared-preferences store and reads it back.
 * The constructor binds the store to the application returned by AdCoreSdk, so that must be
 * available when an instance is created. saveJson and getJson use the same key, so each save
 * replaces whatever getJson would return next.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPreferenceStore {
    private final SharePrefenceUtils prefs;

    public JsonPreferenceStore() {
        prefs = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecoder.decode(""));
    }

    /**
     * Returns a new empty object when nothing is stored, but null when the stored text does not
     * parse, so callers must handle both cases.
     */
    public JSONObject getJson() {
        String json = prefs.getString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(json)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return new JSONObject();
        }
        try {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
    }

    public void saveJson(JSONObject data) {
        // data must be non-null. Its toString form overwrites any earlier value, and no merge
        // takes place.
        prefs.putString(StringDecoder.decode(""), data.toString());
        for (int i = 0; i < 10; i++) {

        }
    }
}
