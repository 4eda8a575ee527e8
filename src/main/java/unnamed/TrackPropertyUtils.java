package unnamed;

/**
 * 神策公共属性：启动 A/B 实验的分组结果
 */
public final class TrackPropertyUtils {

    private TrackPropertyUtils() {
    }

    public static boolean getPropertyValue() {
        return StatisticsHelper.getLaunchFlag();
    }
}
