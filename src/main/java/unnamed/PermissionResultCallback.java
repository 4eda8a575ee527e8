package unnamed;

import java.util.List;

public interface PermissionResultCallback {

    void onPermissionsResult(com.permissionx.guolindev.request.oooo0oo0 request, List<String> grantedList, boolean isAllGranted);
}
