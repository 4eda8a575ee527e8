package unnamed;

import java.util.List;

import com.permissionx.guolindev.request.ooO00000;

public interface PermissionForwardListener {
    void onForwardToSettings(ooO00000 scope, List<String> deniedList);
}
