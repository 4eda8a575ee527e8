/*
 * Keeps the best bid per ad position type in a sorted concurrent map, mirrored as one JSON string
 * in an MMKV store so records survive restarts. The singleton is built lazily through a holder
 * class, and its constructor loads the stored JSON before any caller can use it. recordBid
 * replaces a record, markShowed flags it and getReportMap reads it, dropping records older than 24
 * hours. Each change schedules a rewrite of the whole map on a global worker thread.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 竞价记录管理器
 * 使用 MMKV 存储竞价结果信息，支持缓存读取上报再次展示
 */
public class BidRecordManager {
    private static final String logTag = StringDecoder.decode("");
    private static final String eventKeyPrefix = StringDecoder.decode("");
    // 本地缓存key
    private static final String recordsKey = StringDecoder.decode("");

    // 内存缓存竞价记录
    private final Map<Integer, BidRecordBean> bidRecords;
    /**
     * MMKV store opened by its own ID through MMKVUtils; it holds the whole map as a single JSON
     * entry under recordsKey.
     */
    private final MMKV storage;

    /**
     * The holder idiom lets JVM class initialization build the instance once and thread-safely on
     * the first call.
     */
    public static BidRecordManager getInstance() {
        BidRecordManager manager = InstanceHolder.instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return manager;
    }

    private static final class InstanceHolder {
        private static final BidRecordManager instance = new BidRecordManager();
    }

    private BidRecordManager() {
        // Keyed by adPosType. ConcurrentSkipListMap allows the worker-thread save to iterate while
        // other threads update entries, without a ConcurrentModificationException.
        bidRecords = new ConcurrentSkipListMap<>();
        storage = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        // 加载已保存的竞价记录
        loadRecords();
    }

    // 在后台线程保存记录，避免阻塞主线程
    private void saveInBackground() {
        // Each call posts a separate task that writes the full map, so several quick changes
        // produce several writes.
        ThreadUtils.runInGlobalWorkThread(this::saveRecords);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    // 加载已保存的竞价记录
    private void loadRecords() {
        // The empty default means nothing is stored yet, and the map then stays empty.
        String recordStr = storage.decodeString(recordsKey, "");
        if (!TextUtils.isEmpty(recordStr)) {
            String logMessage = StringDecoder.decode("") + recordStr;
            // The TypeReference keeps the generic types, so keys parse as Integer and values as
            // BidRecordBean, filled through its no-arg constructor and public fields.
            Map<Integer, BidRecordBean> loadedRecords =
                    JSON.parseObject(recordStr, new TypeReference<Map<Integer, BidRecordBean>>() {
                    });
            // A null or empty parse result is ignored; otherwise the entries are merged into the
            // map.
            if (loadedRecords != null && !loadedRecords.isEmpty()) {
                bidRecords.putAll(loadedRecords);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // 保存竞价记录
    private void saveRecords() {
        // Serializes every entry, not just the changed one, and overwrites the previous value
        // under the same key.
        String recordsStr = JSON.toJSONString(bidRecords);
        String logMessage = StringDecoder.decode("") + recordsStr;
        storage.encode(recordsKey, recordsStr);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 判断竞价记录是否过期
     */
    private boolean isExpired(BidRecordBean recordBean) {
        // 超过24小时判定为过期
        boolean expired = System.currentTimeMillis() - recordBean.requestTime > 24 * 60 * 60 * 1000;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // True only when the record is strictly older than 86,400,000 ms. For example, a record
        // requested exactly 24 h ago is still valid, and one requested a millisecond earlier is
        // expired.
        return expired;
    }

    /**
     * 获取竞价记录的上报信息 reportMap
     */
    public ArrayMap<String, String> getReportMap(int posID, boolean isCache) {
        // Looks up by ad position type, the same key recordBid stores under; returns null when
        // nothing is recorded.
        BidRecordBean bidRecordBean = bidRecords.get(posID);
        if (bidRecordBean == null) {
            return null;
        }

        // An expired record is removed on read, and the removal is persisted, so it also
        // disappears from storage.
        if (isExpired(bidRecordBean)) {
            bidRecords.remove(posID);
            saveInBackground();
            return null;
        }

        ArrayMap<String, String> reportMap = new ArrayMap<>();
        // Picks one source entry by sourceType; a type matching none of the four branches falls
        // through to the final else entry.
        if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
            reportMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
            reportMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
            reportMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
            reportMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            reportMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // The stored ecpm plus the configured extra ecpm is multiplied by 100, and the int cast
        // truncates toward zero. For example, 1.234 + 0.5 = 1.734 gives 173.
        reportMap.put(StringDecoder.decode(""), "" + (int) ((bidRecordBean.ecpm + AdConfigManager.getInstance().getExtraEcpm()) * 100));
        // isCache and the stored isShowed flag each choose between two fixed values.
        reportMap.put(StringDecoder.decode(""), isCache ? StringDecoder.decode("") : StringDecoder.decode(""));
        reportMap.put(StringDecoder.decode(""), bidRecordBean.isShowed ? StringDecoder.decode("") : StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return reportMap;
    }

    /**
     * 记录竞价信息
     */
    public void recordBid(boolean isSuccess, String sessionId, String sourceSessionId, String adPosId, String adPositionId, int adPosType, double ecpm,
                          String sourceType, boolean isShowed, long requestTime) {
        String logMessage = StringDecoder.decode("") + sourceSessionId + StringDecoder.decode("") + ecpm + StringDecoder.decode("") + adPosType + StringDecoder.decode("") + adPosId + StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + sourceType + StringDecoder.decode("") + isSuccess + StringDecoder.decode("") + sessionId + StringDecoder.decode("") + isShowed + StringDecoder.decode("") + requestTime;
        // 验证数据
        if (sourceSessionId == null || adPositionId == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // A bid missing sourceSessionId or adPositionId is dropped, and nothing is stored.
            return;
        }

        // Only one record exists per adPosType, so each new bid competes with the stored one.
        BidRecordBean currentRecord = bidRecords.get(adPosType);

        if (currentRecord != null) {
            String recordLog = StringDecoder.decode("") + JSON.toJSONString(currentRecord);
        }

        // 没有记录或者竞价记录过期或者竞价记录sessionId和竞价的不同或者ecpm更高，保存新的竞价记录
        if (currentRecord == null || isExpired(currentRecord) || !sessionId.equals(currentRecord.sessionId) || currentRecord.ecpm < ecpm) {
            // sessionId is dereferenced whenever a live record exists. For example, with a stored
            // ecpm of 2.0 in the same session, a bid of 3.0 replaces the record and 1.5 is
            // dropped; a bid from a different session replaces it whatever its ecpm.
            BidRecordBean newBean = new BidRecordBean(sessionId, sourceSessionId, adPosId, adPositionId, adPosType, ecpm, sourceType, isShowed, requestTime);
            // The new bean takes isShowed from the caller, so a stored true flag is not carried
            // over.
            bidRecords.put(adPosType, newBean);
            saveInBackground();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 标记竞价信息被展示
     */
    public void markShowed(String sessionId, String sourceSessionId, int adPosType) {
        String logMessage = StringDecoder.decode("") + sourceSessionId + StringDecoder.decode("") + adPosType + StringDecoder.decode("") + sessionId;
        BidRecordBean bidRecordBean = bidRecords.get(adPosType);
        // The match is made on sourceSessionId alone; sessionId only feeds the log string.
        if (bidRecordBean != null && sourceSessionId != null && sourceSessionId.equals(bidRecordBean.sourceSessionId)) {
            // The stored bean is changed in place, and the save that follows writes the flag to
            // MMKV.
            bidRecordBean.isShowed = true;
            saveInBackground();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Keep
    private static class BidRecordBean {

        public String sessionId;
        public String sourceSessionId;
        public String adPosId;
        public String adPositionId;
        public int adPosType;
        public double ecpm;
        public String sourceType;
        public boolean isShowed;
        /**
         * Epoch milliseconds; isExpired compares it against System.currentTimeMillis().
         */
        public long requestTime;

        /**
         * No-arg constructor used when the bean is rebuilt from stored JSON.
         */
        public BidRecordBean() {
        }

        public BidRecordBean(String sessionId, String sourceSessionId, String adPosId, String adPositionId, int adPosType, double ecpm,
                             String sourceType, boolean isShowed, long requestTime) {
            this.sessionId = sessionId;
            this.sourceSessionId = sourceSessionId;
            this.adPosId = adPosId;
            this.adPositionId = adPositionId;
            this.adPosType = adPosType;
            this.ecpm = ecpm;
            this.sourceType = sourceType;
            this.isShowed = isShowed;
            this.requestTime = requestTime;
        }
    }
}
