package unnamed;

/**
 * Wi-Fi 连接过程的日志输出
 */
public interface Logger {
    void log(int priority, String tag, String message);
}
