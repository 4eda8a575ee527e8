/*
 * Callback that receives the request scope, the granted permissions and whether every permission
 * was granted.
 */
package unnamed;

import java.util.List;

public interface PermissionResultCallback {

    void onPermissionsResult(com.permissionx.guolindev.request.ExplainScope request, List<String> grantedList, boolean isAllGranted);
}
