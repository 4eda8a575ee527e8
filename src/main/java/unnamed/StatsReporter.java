package unnamed;

/**
 * 设备指纹获取耗时打点
 */
final class StatsReporter {
    private static final String EVENT_FINGERPRINT = "fingerprint";

    private StatsReporter() {
    }

    /**
     * @param fromCache 是否命中缓存
     * @param source    结果来源（-1 表示回调）
     * @param elapsed   耗时（毫秒）
     */
    static void reportBoolIntLong(boolean fromCache, int source, long elapsed) {
        EventTracker.trackWithValues(EVENT_FINGERPRINT, String.valueOf(fromCache), source, (int) elapsed);
    }

    /**
     * @param fromCache 是否命中缓存
     * @param elapsed   耗时（毫秒）
     * @param from      上报来源
     */
    static void reportLongInt(boolean fromCache, long elapsed, int from) {
        EventTracker.trackWithValues(EVENT_FINGERPRINT, String.valueOf(fromCache), from, (int) elapsed);
    }

    /**
     * 上报来源的描述
     */
    static String describeType(int type) {
        return String.valueOf(type);
    }
}
