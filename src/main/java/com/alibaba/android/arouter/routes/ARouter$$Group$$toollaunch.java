package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import unnamed.ToolLaunchService;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form arouter-compiler generates (written by hand: the compiler needs Jetifier). */
public class ARouter$$Group$$toollaunch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/toollaunch/provider/ToolLaunchService", RouteMeta.build(RouteType.PROVIDER, ToolLaunchService.class, "/toollaunch/provider/toollaunchservice", "toollaunch", null, -1, -2147483648));
  }
}
