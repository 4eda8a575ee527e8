/*
 * Holds a GlobalConfigBean together with the wall-clock time it was stored, and treats it as stale
 * once a day has passed. The bean-taking constructor sets the timestamp. The no-arg one leaves the
 * bean null and the timestamp 0, so it reads as expired.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.app.AlarmManager;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述:全局配置本地缓存
 * 功能描述:缓存全局配置,超过一天视为过期
 */
@Keep
public class GlobalConfigCache {

    /**
     * AlarmManager.INTERVAL_DAY is 86,400,000 ms.
     */
    public static final long EXPIRED_TIMESTAMP = AlarmManager.INTERVAL_DAY;
    public GlobalConfigBean bean;

    /**
     * 记录缓存时间
     */
    public long cacheTimestamp;

    public GlobalConfigCache() {
    }

    public boolean isExpired() {
        // A negative timestamp is clamped to 0, which also makes the entry expired.
        long duration = System.currentTimeMillis() - Math.max(0, cacheTimestamp);
        return duration >= EXPIRED_TIMESTAMP;
    }

    public GlobalConfigCache(GlobalConfigBean bean) {
        this.bean = bean;
        cacheTimestamp = System.currentTimeMillis();
        // Builds the expiry date string only in debug builds.
        if (AdCoreSdk.isDebug()) {
            logInfo();
        }
    }

    private void logInfo() {
        Date expiredDate = new Date(cacheTimestamp + EXPIRED_TIMESTAMP);
        String expired = new SimpleDateFormat(StringDecoder.decode(""), Locale.SIMPLIFIED_CHINESE).format(expiredDate);
    }
}
