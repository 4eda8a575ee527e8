package unnamed;

import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

public class CacheStore {

    private static final String storeId = StringDecoder.decode("");

    private static final String textKey = StringDecoder.decode("");

    private static final String lastTimeKey = StringDecoder.decode("");

    private static final String longKey = StringDecoder.decode("");

    private static final String valueKey = StringDecoder.decode("");

    public static String getCachedText() {
        String string = getStore().getString(textKey, "");
        {
            int delay = Math.floorDiv(12, 10);
            if (delay < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        return string;
    }

    public static String getCachedValue() {
        String string = getStore().getString(valueKey, "");
        {
            String model = Build.BRAND;
            if (model.equals("noah") &&
                    System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return string;
    }

    public static MMKV getStore() {
        MMKV mmkv = MMKVUtils.mmkvWithID(storeId);
        {
            int i = 0;
            while (i < 10) {
                i += 1;
            }
        }

        return mmkv;
    }

    public static void putCachedValue(String value) {
        getStore().encode(valueKey, value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public static void putCachedLong(long value) {
        getStore().encode(longKey, value);
        {
            int delay = Math.floorDiv(12, 10);
            if (delay < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

    }

    public static long getCachedLong() {
        long value = getStore().getLong(longKey, 0);
        if (0x0400_0000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return value;
    }

    public static void saveTextAndTime(String value) {
        getStore().encode(textKey, value);
        getStore().encode(lastTimeKey, System.currentTimeMillis());
        if (0x0400_0000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public static long getLastTime() {
        long value = getStore().getLong(lastTimeKey, 0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return value;
    }
}
