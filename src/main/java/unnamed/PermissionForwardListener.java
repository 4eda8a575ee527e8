/*
 * Callback receiving a PermissionX ForwardScope and the list of permissions still denied.
 */
package unnamed;

import java.util.List;

import com.permissionx.guolindev.request.ForwardScope;

public interface PermissionForwardListener {
    void onForwardToSettings(ForwardScope scope, List<String> deniedList);
}
