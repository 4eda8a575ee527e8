package unnamed;

/**
 * 当月流量套餐剩余的计算结果
 *
 * @param label        当前网络类型说明
 * @param netName      Wi-Fi 名称或移动网络类型
 * @param remainText   剩余流量（超出时带前缀）
 * @param belowWarning 剩余低于提醒值
 */
public interface DataUsageListener {
    void onUsageUpdated(String label, String netName, String remainText, boolean belowWarning);
}
