package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zensaza.traffic.fragment.FiveGFragment;
import com.zensaza.traffic.fragment.TestFlowSpeedFragment;
import com.zensaza.traffic.fragment.TrafficKingControlFrg;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form arouter-compiler generates (written by hand: the compiler needs Jetifier). */
public class ARouter$$Group$$traffic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/traffic/FiveGFragment", RouteMeta.build(RouteType.FRAGMENT, FiveGFragment.class, "/traffic/fivegfragment", "traffic", null, -1, -2147483648));
    atlas.put("/traffic/TestFlowSpeedFragment", RouteMeta.build(RouteType.FRAGMENT, TestFlowSpeedFragment.class, "/traffic/testflowspeedfragment", "traffic", null, -1, -2147483648));
    atlas.put("/traffic/TrafficKingControlFrg", RouteMeta.build(RouteType.FRAGMENT, TrafficKingControlFrg.class, "/traffic/traffickingcontrolfrg", "traffic", null, -1, -2147483648));
  }
}
