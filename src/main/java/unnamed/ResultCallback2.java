/*
 * Callback with a hook taking each message string and a completion hook.
 */
package unnamed;

public interface ResultCallback2 {
    void onMessage(String buffer);
    void onDone();
}
