/*
 * Callback contract that reports a success flag along with an observed string value.
 */
package unnamed;

public interface ResultListener3 {

    void onResult(boolean success, String observedValue);
}
