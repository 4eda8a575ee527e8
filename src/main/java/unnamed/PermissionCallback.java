package unnamed;

import com.permissionx.guolindev.request.oooo0oo0;

import java.util.List;

public interface PermissionCallback {

    void onResult(oooo0oo0 task,List<String> list);

}
