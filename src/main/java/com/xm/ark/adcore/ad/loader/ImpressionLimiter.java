/*
 * Applies per-position cooldowns to ad display, using a static table of show intervals keyed by
 * position type and then by source type. updateConfig rebuilds that table from a GlobalConfigBean,
 * and markShown records the time a position id was last shown. isInCooldown compares the time
 * since that record with the configured interval, which getLimitCount resolves. All state is
 * static and held only in memory, so it is empty again each time the process starts.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告频控: 按位置类型和广告源配置的展示间隔
 */
public class ImpressionLimiter {

    private static final String TAG = StringDecoder.decode("");

    // 各个位置上次展示的时间
    private static final Map<String, Long> lastShowTimes = new HashMap<>();
    /**
     * Outer key is the position type as a string; inner key is the source type. The inner value
     * holds that source's interval and its bidding flag.
     */
    private static final Map<String, Map<String, GlobalConfigBean.SourceImpressionLimit>> impressionLimits = new HashMap<>();

    /**
     * @description 获取广告源在其位置类型上的频控间隔(秒)
     * @return 没有配置或不适用时返回 null
     */
    public static Integer getLimitCount(AdLoader adLoader, boolean canLog) {
        if (isLimitsEmpty()) {
            if (canLog) {
                String msg = StringDecoder.decode("")
                        + adLoader.getSceneAdId() + StringDecoder.decode("") + adLoader.getPositionId();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // 广告位置类型
        String positionType = String.valueOf(adLoader.getPositionType());

        // 广告源类型
        String sourceType = adLoader.getSource().getSourceType();

        // 竞价或多层级模式
        boolean oneShow = false;
        if (adLoader.isBiddingMode() || adLoader.isMultilevelMode()) {
            oneShow = true;
        }

        Map<String, GlobalConfigBean.SourceImpressionLimit> limits = impressionLimits.get(positionType);
        if (limits == null || limits.size() == 0) {
            if (canLog) {
                String msg = StringDecoder.decode("") + positionType
                        + StringDecoder.decode("")
                        + adLoader.getSceneAdId() + StringDecoder.decode("") + adLoader.getPositionId();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        GlobalConfigBean.SourceImpressionLimit sourceLimit = limits.get(sourceType);
        if (sourceLimit == null) {
            if (canLog) {
                String msg = StringDecoder.decode("") + positionType
                        + StringDecoder.decode("") + sourceType
                        + StringDecoder.decode("")
                        + adLoader.getSceneAdId() + StringDecoder.decode("") + adLoader.getPositionId();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        } else {
            // A limit with enableInBidding set still applies in bidding or multilevel mode; when
            // it is unset, it applies only outside those modes.
            if (!sourceLimit.enableInBidding) {
                if (oneShow) {
                    if (canLog) {
                        String msg = StringDecoder.decode("") + positionType
                                + StringDecoder.decode("") + sourceType
                                + StringDecoder.decode("")
                                + adLoader.getSceneAdId() + StringDecoder.decode("") + adLoader.getPositionId();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return null;
                }
            }
        }

        if (canLog) {
            String msg = StringDecoder.decode("") + positionType
                    + StringDecoder.decode("") + sourceType
                    + StringDecoder.decode("") + sourceLimit.interval
                    + StringDecoder.decode("") + adLoader.getSceneAdId();
        }

        // 返回该广告源的频控间隔
        Integer interval = sourceLimit.interval;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return interval;
    }

    /**
     * @description 是否没有频控配置
     * @return true 没有频控 false 有频控
     */
    private static boolean isLimitsEmpty() {
        boolean empty = impressionLimits.size() == 0;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return empty;
    }

    /**
     * @description 频控配置检测
     * @param adLoader 广告加载器
     * @return true 该广告的位置处于CD时间中 false 该广告的位置不处于CD时间中
     */
    public static boolean isInCooldown(AdLoader adLoader) {
        // 获取该广告上次展示的时间
        Long lastShowTime = lastShowTimes.get(adLoader.getPositionId());
        if (lastShowTime == null) {
            String msg = StringDecoder.decode("") + adLoader.getSceneAdId()
                    + StringDecoder.decode("") + adLoader.getPositionId()
                    + StringDecoder.decode("") + adLoader.getPositionType()
                    + StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        // 获取CD时间
        Integer limitCount = getLimitCount(adLoader, true);

        // Without an applicable limit, cdMillis stays 0 and the check below is true only when diff
        // is 0 or less.
        long cdMillis = 0;
        if (limitCount != null) {
            cdMillis = limitCount * 1_000L;
        }

        long currentMillis = SystemClock.elapsedRealtime();
        long diff = currentMillis - lastShowTime;

        // Example: an interval of 30 gives 30000 ms; a show 12000 ms ago gives diff 12000 <=
        // 30000, so the position is in cooldown. The bound is inclusive, so exactly 30000 also
        // counts.
        boolean isInCooldown = diff <= cdMillis;
        String msg = StringDecoder.decode("") + adLoader.getSceneAdId()
                + StringDecoder.decode("") + adLoader.getPositionId()
                + StringDecoder.decode("") + adLoader.getPositionType()
                + StringDecoder.decode("") + diff
                + StringDecoder.decode("") + cdMillis
                + StringDecoder.decode("") + isInCooldown;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isInCooldown;
    }

    /**
     * @description 标记某个位置广告已经展示
     * @param adLoader 广告加载器
     */
    public static void markShown(AdLoader adLoader) {
        String positionId = adLoader.getPositionId();
        // A later show for the same position id overwrites the earlier time, so a cooldown is
        // always measured from the most recent show.
        lastShowTimes.put(positionId, SystemClock.elapsedRealtime());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * @description 刷新配置数据
     * @param config 配置数据
     */
    public static void updateConfig(GlobalConfigBean config) {
        StringDecoder.decode("");
        // Clearing first means a null config or null list leaves no limits at all, and
        // isLimitsEmpty then makes every lookup return null.
        impressionLimits.clear();
        if (config != null) {
            List<GlobalConfigBean.PositionImpressionLimit> positionLimits = config.impressionLimits;
            if (positionLimits != null) {
                for (GlobalConfigBean.PositionImpressionLimit positionLimit : positionLimits) {
                    HashMap<String, GlobalConfigBean.SourceImpressionLimit> limits = new HashMap<>();
                    // A source type listed twice keeps its last entry; likewise, a position type
                    // listed twice replaces its whole earlier source map at the put below.
                    for (GlobalConfigBean.SourceImpressionLimit limit : positionLimit.sourceLimits) {
                        limits.put(limit.sourceType, limit);
                    }
                    String msg = StringDecoder.decode("")
                            + positionLimit.positionType;
                    impressionLimits.put(positionLimit.positionType, limits);
                }
            }
        }
    }

    /**
     * True when a limit applies to this loader's position and source; it does not check elapsed
     * time, which isInCooldown does.
     */
    public static boolean isImpressionLimited(AdLoader adLoader) {
        boolean limited = getLimitCount(adLoader, false) != null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return limited;
    }
}
