/*
 * Keeps a per-day running tally of ad impressions and their eCPM in a single process-wide
 * instance, persisted to an MMKV store as JSON so the tally survives restarts. An ad load enters
 * through request, which passes the loader's position id and eCPM to submitEcpm; callWithDecimal
 * turns the double into a BigDecimal and hands it to recordEcpm. recordEcpm updates the shared
 * counters under a write lock, resets them when the cached day is not today, and derives a value
 * from the sum that may be reported to the callback. The constructor is private, so callers use
 * getInstance, and the first access loads the cached record.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 收益记录
 */
public class EcpmRecorder implements AdSource2{

    private final static String cacheKey = StringDecoder.decode("");
    private final static String lastShowDateKey = StringDecoder.decode("");
    /**
     * Key under which checkFirstShowToday stores the day of the first recorded show.
     */
    private final static String showDateKey = StringDecoder.decode("");
    /**
     * Key under which recordEcpm writes the JSON tally after every update.
     */
    private final static String accumulativeRecordKey = StringDecoder.decode("");
    /**
     * Guards showCount, accumulativeEcpm, arpu and cacheDay; recordEcpm takes the write lock for
     * the whole update.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Turns the current time into the day string that is compared with stored days.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    private final MMKV mmkvStore;
    /**
     * Impressions counted since the tally was last reset.
     */
    private int showCount = 0;
    /**
     * Sum of the eCPM values recorded since the last reset; set to zero in the constructor, so it
     * is never null here.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * Value derived from the sum on the previous call, used to decide whether the callback fires.
     */
    private BigDecimal arpu;
    /**
     * Day of the last recorded show; it stays null until a record is loaded or written, so the
     * first call always resets.
     */
    private String cacheDay;

    /**
     * 记录单次展示收益
     */
    private void recordEcpm(String sourceName, Callback2 callback3, BigDecimal ecpm) {
        lock.writeLock().lock();
        try {
            //======== before ==========
            String posId = StringDecoder.decode("") + sourceName;
            String currentEcpm = StringDecoder.decode("") + ecpm;
            // A null or empty cacheDay also counts as a different day, so a fresh install starts
            // from zero.
            if (!isSameDay(cacheDay)) {
                // 不是今天
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                arpu = new BigDecimal(0);
            }
            String beforeCount = StringDecoder.decode("") + showCount;
            String beforeEcpm = StringDecoder.decode("") + accumulativeEcpm.toString();
            String beforeArpu = StringDecoder.decode("") + arpu.toString();
            //======== do calc ==========
            this.showCount++;
            this.accumulativeEcpm = accumulativeEcpm.add(ecpm);
            String afterCount = StringDecoder.decode("") + showCount;
            String afterEcpm = StringDecoder.decode("") + accumulativeEcpm.toString();
            // The sum is scaled by 100/1000 and rounded up to three decimals, e.g. a sum of
            // 12.3456 becomes 1234.56 / 1000 = 1.23456, which rounds to 1.235.
            BigDecimal rpm = this.accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            String rpmText = StringDecoder.decode("") + rpm.toString();
            //======== callForFirstShow ==========
            if (checkFirstShowToday()) {
                StringDecoder.decode("");
                // compareTo ignores scale, so 0.000 equals 0 and an all-zero day never fires the
                // callback.
                if (rpm.compareTo(this.arpu) != 0) {
                    StringDecoder.decode("");
                    if (callback3 != null) callback3.onResult(rpm.toString());
                }
            } else StringDecoder.decode("");
            //======== update args ==========
            StringDecoder.decode("");
            // Keeps this value so the next call compares against it.
            this.arpu = rpm;
            // Stamps today so later calls on the same day accumulate instead of resetting.
            cacheDay = dateFormat.format(System.currentTimeMillis());
            //======== update cache ==========
            String recordCache = CacheRecord.toJson(showCount, accumulativeEcpm.toString(), this.arpu.toString(), cacheDay);
            mmkvStore.putString(accumulativeRecordKey, recordCache);
        } catch (Throwable e) {
            // Releases the lock before rethrowing; the normal path releases it after the try block
            // instead.
            lock.writeLock().unlock();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            throw e;
        }
        lock.writeLock().unlock();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * The holder class creates the instance lazily on first access, and class initialisation makes
     * that creation run only once across threads.
     */
    private static class SingletonHolder{
        private static final EcpmRecorder INSTANCE = new EcpmRecorder();
    }

    /**
     * JSON shape of the persisted tally; cacheDayArpu holds the day string, not an amount.
     */
    private static class CacheRecord {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String toJson(int currentAdShowCount, String accumulativeEcpm, String accumulativeARPU, String cacheDayARPU) {
            CacheRecord cache = new CacheRecord();
            cache.currentAdShowCount = currentAdShowCount;
            cache.accumulativeEcpm = accumulativeEcpm;
            cache.accumulativeArpu = accumulativeARPU;
            cache.cacheDayArpu = cacheDayARPU;
            String json = JSON.toJSONString(cache);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return json;
        }
    }


    public static EcpmRecorder getInstance() {
        EcpmRecorder instance = SingletonHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }
    public interface DecimalCallback {
        void onDecimal(BigDecimal decimal);
    }


    /**
     * Restores the tally from the store; new BigDecimal throws if a stored string is not a valid
     * number.
     */
    private EcpmRecorder() {
        this.mmkvStore = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        String recordCache = mmkvStore.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(recordCache)) {
            CacheRecord cache = JSON.parseObject(recordCache, CacheRecord.class);
            // The cache is adopted only when both decimal strings are present; otherwise the
            // counters fall back to their defaults.
            if (cache != null && cache.accumulativeEcpm != null && cache.accumulativeArpu != null) {
                showCount = cache.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(cache.accumulativeEcpm);
                arpu = new BigDecimal(cache.accumulativeArpu);
                cacheDay = cache.cacheDayArpu;
            }
        }
        // Defaults to zero so that recordEcpm can add to and compare these fields without null
        // checks.
        if (accumulativeEcpm == null) accumulativeEcpm = new BigDecimal(0);
        if (arpu == null) arpu = new BigDecimal(0);
    }

    private boolean isSameDay(String dayString) {
        if(TextUtils.isEmpty(dayString)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        boolean same = dayString.equals(dateFormat.format(System.currentTimeMillis()));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return same;
    }

    /**
     * The callback passed in is ignored; callbacks reach recordEcpm only through request.
     */
    @Override
    public void setCallback(Callback2 callback2) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int getCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 10;
    }

    private void submitEcpm(String sourceName, double ecpm, Callback2 callback) {
        callWithDecimal(ecpm, (e) -> recordEcpm(sourceName, callback, e));
        for (int i = 0; i < 10; i++) {}
    }

    public void callWithDecimal(double eCpmPrice, DecimalCallback callback) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 rather than its binary
        // expansion; the callback runs synchronously on the calling thread.
        callback.onDecimal(BigDecimal.valueOf(eCpmPrice));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 首次调用时保存当天日期并返回 true，之后判断保存的日期是否为今天
     */
    private boolean checkFirstShowToday() {
        MMKV mmkvStore = this.mmkvStore;
        String showDateKey = EcpmRecorder.showDateKey;
        // The first call stores today and returns true; later calls compare against that first
        // stored day, which is never overwritten, so the result is true only on that day.
        String s = mmkvStore.getString(showDateKey, null);
        if (TextUtils.isEmpty(s)) {
            this.mmkvStore.putString(showDateKey, dateFormat.format(System.currentTimeMillis()));
            for (int i = 0; i < 10; i++) {}
            return true;
        } else {
            boolean same = s.equals(dateFormat.format(System.currentTimeMillis()));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return same;
        }
    }

    @Override
    public void request(final AdLoader loader,final Callback2 callback2) {
        // With a null loader nothing is recorded and the callback is not invoked.
        if(loader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        submitEcpm(loader.getPositionId(), loader.getEcpm(), callback2);
        for (int i = 0; i < 10; i++) {}
    }
}
