/*
 * Counts ad requests for two position types and keeps the running total in an MMKV store so it
 * survives restarts. The constructor loads the saved count. Each qualifying request call raises it
 * under a write lock, reports the new value through the caller's callback and writes it back.
 * getCode identifies this source by the value 5.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPositionCounter implements AdSource2{

    private static final String KEY_COUNT_A = StringDecoder.decode("");
    private static final String KEY_COUNT_B = StringDecoder.decode("");
    private static final String KEY_COUNT_C = StringDecoder.decode("");

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    private int count;


    /**
     * Starts from the saved value, or from 0 when nothing has been stored yet.
     */
    public AdPositionCounter() {
        count = store.getInt(StringDecoder.decode(""), 0);

    }

    /**
     * Keeps no reference to the callback; results go only to the callback passed into request.
     */
    @Override
    public void setCallback(Callback2 call) {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void request(AdLoader adLoader, Callback2 call) {
        // A null loader returns at once, leaving the count and the store untouched.
        if (adLoader == null) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        int pt = adLoader.getPositionType();
        // Only position types 6 and 4 are counted
        if (pt == 6 || pt == 4) {
            // The lock makes increment, callback and save one step per call, so two threads cannot
            // report the same number; the callback runs while the lock is held. Example: with 3
            // stored, a type-4 request makes the count 4, the callback receives "4" and 4 is
            // saved. A null callback throws after the in-memory increment but before the save.
            lock.writeLock().lock();
            try {
                count++;
                String adPositionKey = adLoader.getPositionId();
                String key1 = StringDecoder.decode("") + adPositionKey;
                String key2 = StringDecoder.decode("") + count;
                call.onResult(String.valueOf(count));
                store.encode(KEY_COUNT_C, count);
            } finally {
                lock.writeLock().unlock();
            }
        }
        if (((long) 0x4000000) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int getCode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 5;
    }
}
