/*
 * Stores one boolean flag in a SharePrefenceUtils file opened with the application context.
 * isEnabled reads it, defaulting to true when nothing was stored, and setEnabled writes it.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class PrefFlagStore {
    
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(
        AdCoreSdk.getApplication(), StringDecoder.decode("")
    );

    public boolean isEnabled() {
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

    public void setEnabled(boolean value) {
        prefs.putBoolean(StringDecoder.decode(""), value);
    }
}
