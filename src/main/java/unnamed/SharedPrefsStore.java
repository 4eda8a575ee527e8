/*
 * Reads and writes one string under a single key in a preference file opened with the AdCoreSdk
 * application.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class SharedPrefsStore {

    /**
     * Made when the instance is created, so AdCoreSdk.getApplication must already be usable by
     * then.
     */
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreSdk.getApplication(),
            StringDecoder.decode(""));


    public String getStoredValue() {
        String result = prefs.getString(StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    public void setStoredValue(String value) {
        prefs.putString(StringDecoder.decode(""), value);
        for (int i = 0; i < 10; i++) {
        }
    }

}
