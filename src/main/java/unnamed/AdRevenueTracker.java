/*
 * Keeps a running count of ad impressions and their summed revenue in an MMKV store, and derives
 * an ARPU figure from them. request passes each loaded ad's position and eCPM to trackEcpm, which
 * stops for users attributed more than a day ago and otherwise hands a decimal from EcpmRecorder
 * to recordRevenue. recordRevenue updates the totals under a write lock, reports a changed ARPU
 * through the per-request callback, and saves the state as JSON for the constructor to restore.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdSource2 {
    /**
     * Guards adShowCount, totalRevenue and lastArpu; only the write lock is taken, in
     * recordRevenue.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;
    private int adShowCount;
    private BigDecimal totalRevenue;
    /**
     * ARPU from the previous update, compared with each new value so the callback fires only on a
     * change.
     */
    private BigDecimal lastArpu;

    private static final String legacyKey = StringDecoder.decode("");
    private static final String stateKey = StringDecoder.decode("");


    public AdRevenueTracker() {
        store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        adShowCount = 0;
        totalRevenue = null;
        lastArpu = null;
        String storedstate = store.decodeString(StringDecoder.decode(""), null);

        // A missing or empty stored string leaves the counter at zero and both decimals at their
        // zero defaults.
        if (!TextUtils.isEmpty(storedstate)) {
            RevenueState parsed = JSON.parseObject(storedstate, RevenueState.class);
            // The fields are restored only when both decimal strings are present, so a partial
            // record falls back to zero totals; a malformed number string makes new BigDecimal
            // throw.
            if (parsed != null && parsed.accumulativeEcpm != null && parsed.accumulativeArpu != null) {
                adShowCount = parsed.currentAdShowCount;
                totalRevenue = new BigDecimal(parsed.accumulativeEcpm);
                lastArpu = new BigDecimal(parsed.accumulativeArpu);
            }
        }
        // Zero defaults keep the add and compareTo calls in recordRevenue from hitting null.
        if (totalRevenue == null) {
            totalRevenue = new BigDecimal(0);
        }
        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    private void recordRevenue(String positionId, IUserService iUserService, Callback2 callback, BigDecimal revenue) {

        lock.writeLock().lock();
        try {
            String str1 = StringDecoder.decode("") + positionId;
            String str2 = StringDecoder.decode("") + revenue;
            String str3 = StringDecoder.decode("") + adShowCount;
            String str4_1 = StringDecoder.decode("") + totalRevenue.toString();
            String str5 = StringDecoder.decode("") + lastArpu.toString();

            adShowCount += 1;
            totalRevenue = totalRevenue.add(revenue);
            String str6 = StringDecoder.decode("") + adShowCount;
            String str7 = StringDecoder.decode("") + totalRevenue.toString();

            // accumulated revenue * 100 / 1000, rounded up to three decimals
            BigDecimal arpu = totalRevenue.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            // For a total of 12.3456 this gives 1234.56 / 1000 = 1.23456, which RoundingMode.UP
            // rounds away from zero to 1.235.
            String str8 = StringDecoder.decode("") + arpu.toString();
            if (iUserService != null) {
                long attrTime = iUserService.getUserAttributionTime();
                // 24 hours in milliseconds; past this window no ARPU is reported, but the totals
                // are still updated and saved.
                if (System.currentTimeMillis() - attrTime > 1000 * 60 * 60 * 24L) {
                    StringDecoder.decode("");
                } else {
                    // compareTo ignores scale, so 1.230 and 1.23 count as equal and do not trigger
                    // the callback.
                    if (arpu.compareTo(lastArpu) != 0) {
                        StringDecoder.decode("");
                        if (callback != null) {
                            callback.onResult(arpu.toString());
                        }
                    }
                }
            }
            StringDecoder.decode("");

            // Updated whether or not the callback ran, so a value skipped here is never reported
            // later.
            lastArpu = arpu;
            String json = RevenueState.toJson(adShowCount, totalRevenue.toString(), lastArpu.toString());

            // Saves after every impression so the totals survive a restart.
            store.encode(stateKey, json);
        } catch (Throwable e) {
            // Releases the lock before rethrowing so a failed update does not leave it held; the
            // normal path unlocks after the try block.
            lock.writeLock().unlock();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            throw e;
        }
        lock.writeLock().unlock();
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    private void trackEcpm(String positionId, double ecpm, Callback2 callback) {
        IUserService iUserService = ModuleService.getService(IUserService.class);
        // Without a user service the age check is skipped and revenue is still recorded, but
        // recordRevenue then never calls the callback.
        if (iUserService != null) {
            long attrTime = iUserService.getUserAttributionTime();
            if (System.currentTimeMillis() - attrTime > 1000 * 60 * 60 * 24L) {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                return;
            }
        }
        // Revenue is recorded with the decimal EcpmRecorder passes to this lambda, not with the
        // raw double.
        EcpmRecorder.getInstance().callWithDecimal(ecpm, decimal -> {
            recordRevenue(positionId, iUserService, callback, decimal);
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
    }

    @Override
    public void setCallback(Callback2 callback2) {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public int getCode(){
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
        return 10029;
    }

    @Override
    public void request(AdLoader adLoader, Callback2 callback2){
        trackEcpm(adLoader.getPositionId(), adLoader.getEcpm(), callback2);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    /**
     * JSON shape of the saved state; the ARPU field is stored under the key accumulativeARPU.
     */
    private static class RevenueState {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * Amounts are passed as strings so the BigDecimal values keep their full precision in the
         * JSON.
         */
        public static String toJson(int count, String ecpm, String arpu) {
            RevenueState state = new RevenueState();
            state.currentAdShowCount = count;
            state.accumulativeEcpm = ecpm;
            state.accumulativeArpu = arpu;
            String json = JSON.toJSONString(state);
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return json;
        }
    }
}
