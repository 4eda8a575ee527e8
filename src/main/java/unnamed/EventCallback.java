/*
 * Callback that receives an event id constrained by UUIDType, plus a message.
 */
package unnamed;

import com.sdk.engine.UUIDType;

public interface EventCallback {
    void onEvent(@UUIDType int event_id, String message);
}
