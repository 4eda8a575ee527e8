package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xm.wifi.safedetect.SafeDetectFragment;
import com.xm.wifi.web.component.ClientCommonWebActivity;
import com.xm.wifi.web.component.ClientCommonWebFragment;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form arouter-compiler generates (written by hand: the compiler needs Jetifier). */
public class ARouter$$Group$$wifi implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/wifi/CommonWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, ClientCommonWebActivity.class, "/wifi/commonwebviewactivity", "wifi", null, -1, -2147483648));
    atlas.put("/wifi/CommonWebViewFragment", RouteMeta.build(RouteType.FRAGMENT, ClientCommonWebFragment.class, "/wifi/commonwebviewfragment", "wifi", new java.util.HashMap<String, Integer>(){{put("htmlUrl", 8); }}, -1, -2147483648));
    atlas.put("/wifi/SafetyDetectFragment", RouteMeta.build(RouteType.FRAGMENT, SafeDetectFragment.class, "/wifi/safetydetectfragment", "wifi", null, -1, -2147483648));
  }
}
