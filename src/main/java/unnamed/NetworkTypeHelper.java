/*
 * Turns the device's current connection type, as reported by NetworkUtils.getNetworkType, into a
 * display label. Each recognised type has its own decoded label, and every other type gets a
 * default one.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * Stateless holder for a static lookup.
 */
public class NetworkTypeHelper {

    /**
     * Each call queries the network type afresh and decodes its label anew. Nothing is cached, so
     * the result follows connection changes between calls.
     */
    public static String getNetworkTypeName(Context context) {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Switching on the enum throws NullPointerException if getNetworkType ever returns null.
        switch (networkType) {
            // Unknown is a reported state with its own label, distinct from the default branch.
            case NETWORK_UNKNOWN: {
                String name = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return name;
            }
            // Reached when there is no active connection.
            case NETWORK_NO: {
                String name = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return name;
            }
            case NETWORK_WIFI: {
                String name = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return name;
            }
            // Each cellular generation (4G, 3G and 2G) maps to its own label.
            case NETWORK_4G: {
                String name = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return name;
            }
            case NETWORK_3G: {
                String name = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return name;
            }
            case NETWORK_2G: {
                String name = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return name;
            }
            case NETWORK_ETHERNET: {
                String name = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return name;
            }
            // Catches any enum constant not listed above, so a further connection type still gets
            // a label instead of failing.
            default: {
                String name = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return name;
            }
        }
    }
}
