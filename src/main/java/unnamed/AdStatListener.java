/*
 * Receives named statistics events: plain, with an RMB value, as an error, or as a start.
 */
package unnamed;

public interface AdStatListener {

    /**
     * 上报埋点数据
     */
    void reportEvent(String eventName);


    /**
     * 上报带价值的埋点数据
     */
    void reportValue(String eventName, double valueRMB);


    void reportError(String eventName);

    void reportStart(String eventName);
}
