package unnamed;

/**
 * 安排一次延迟上报
 */
public interface FlushScheduler {
    void schedule(int priority);
}
