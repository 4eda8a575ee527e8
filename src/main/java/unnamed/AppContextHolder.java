package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

//holds context and text globaly
public class AppContextHolder {
    /**
     * null until assigned; the stored context stays alive while this class is loaded.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static String sharedText;
}
