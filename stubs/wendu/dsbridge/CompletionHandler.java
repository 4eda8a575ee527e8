package wendu.dsbridge;

/**
 * Stand-in for DSBridge's CompletionHandler (DSBridge-Android is served only by JitPack): how a bridge method hands
 * its result, or progress, back to the page's callback.
 */
public interface CompletionHandler {
    void complete(String retValue);

    void complete();

    void setProgressData(String value);
}
