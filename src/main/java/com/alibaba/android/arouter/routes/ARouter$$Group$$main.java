package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.stepaward.module.dialog.newUser.redpacket.NewRedPacketDialog;
import com.quavafen.stepaward.router.ModuleMainServiceProvider;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form arouter-compiler generates (written by hand: the compiler needs Jetifier). */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/Dialog/NewRedPacketDialog", RouteMeta.build(RouteType.ACTIVITY, NewRedPacketDialog.class, "/main/dialog/newredpacketdialog", "main", null, -1, -2147483648));
    atlas.put("/main/IModuleMainService", RouteMeta.build(RouteType.PROVIDER, ModuleMainServiceProvider.class, "/main/imodulemainservice", "main", null, -1, -2147483648));
  }
}
