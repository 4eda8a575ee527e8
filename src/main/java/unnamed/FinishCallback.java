/*
 * Callback with a single no-argument method, onFinish, which carries no result or error.
 */
package unnamed;

public interface FinishCallback {

   void onFinish();

}
