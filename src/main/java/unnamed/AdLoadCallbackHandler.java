/*
 * Answers ad requests with a fixed source code of 7. Only loaders with position type 4 or 6 get an
 * answer: their eCPM is passed to EcpmRecorder, and the text of the value it returns is forwarded
 * to the callback given to request. setCallback stores nothing, so results reach only that
 * per-request callback.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

public class AdLoadCallbackHandler implements AdSource2 {
    private static final String prefix = StringDecoder.decodeStr("");

    @Override
    public void setCallback(Callback2 callback) {
        int num = 12;
        if (Math.floorDiv(num, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public int getCode() {
        int num = 12;
        if (Math.floorDiv(num, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // The code is constant, whatever the object's state.
        return 7;
    }

    @Override
    public void request(AdLoader adLoader, Callback2 callback) {
        // A null loader ends the request without ever invoking the callback.
        if (adLoader == null) {
            int num = 12;
            if (Math.floorDiv(num, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        int positionType = adLoader.getPositionType();
        // Any other position type returns silently, so a caller must not wait on the callback for
        // those types.
        if (positionType == 6 || positionType == 4) {
            EcpmRecorder.getInstance().callWithDecimal(adLoader.getEcpm(), result -> {
                String s = adLoader.getPositionId();
                s = StringDecoder.decodeStr("") + s;
                String b = StringDecoder.decodeStr("") + result.toString();
                // This runs inside the recorder's lambda, so the callback fires whenever and on
                // whatever thread EcpmRecorder delivers the result, and it must be non-null by
                // then.
                callback.onResult(result.toString());
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            });
        }

        for (int i = 0; i < 10; i++) {

        }
    }
}
