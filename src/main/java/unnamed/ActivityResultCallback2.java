/*
 * Callback that receives the activity together with a typed ResultListener2.
 */
package unnamed;

import android.app.Activity;

public interface ActivityResultCallback2<T> {

    void onResult(Activity act, ResultListener2<T> result);
}
