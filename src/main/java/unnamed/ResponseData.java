/*
 * Immutable holder for a response's status code, message, header map and extra values, filled once
 * by the constructor and read through getters. The maps are stored and returned as the same
 * objects, so a change made through one reference is seen by every other reader.
 */
package unnamed;

import android.os.Build;

import java.util.HashMap;

public class ResponseData {
    private final int code;
    private final String message;
    private final HashMap<String, String> headers;
    private final HashMap<String, Object> extras;

    /**
     * Nothing is checked here, so any argument may be null and the getters will then return null.
     */
    public ResponseData(int code, String message, HashMap<String, String> headers,
                        HashMap<String, Object> extras) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.extras = extras;
    }

    public int getCode() {
        for (int i = 0; i < 10; i++) {

        }
        return code;
    }

    public HashMap<String, String> getHeaders() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return headers;
    }

    public String getMessage() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");

        }
        return message;
    }

    public HashMap<String, Object> getExtras() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return extras;
    }
}
