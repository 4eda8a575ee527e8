/*
 * Builds an app identifier once and caches it in a static field. With a non-empty router prefix
 * the id is that prefix plus AppInfo2.getId(context); otherwise it wraps the Kn provider's product
 * id.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderRouter;

public class AppIdentity {

    private static String cachedId;

    public static String getAppId(Context context) {
        // TextUtils.isEmpty treats both null and "" as missing, so an empty computed id is never
        // taken as cached and is rebuilt on every call.
        if (!TextUtils.isEmpty(cachedId)) {
            String temp = cachedId;
            if (Build.BRAND.equals("") &&
                    System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return temp;
        }

        String url = ProviderRouter.getInstance().getPrefixProvider().getPrefix();
        String ret;
        if (TextUtils.isEmpty(url)) {
            ret = StringDecoder.decode("") +
                    ProviderRouter.getInstance().getKnProvider().getPrdId() +
                    StringDecoder.decode("") ;
        }else {
            ret = url + AppInfo2.getId(context);
        }
        cachedId = ret;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

}
