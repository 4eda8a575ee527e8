package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import unnamed.PushInitializer;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Provider index in the form arouter-compiler generates (written by hand: the compiler needs Jetifier). */
public class ARouter$$Providers$$push implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("unnamed.InProvider", RouteMeta.build(RouteType.PROVIDER, PushInitializer.class, "/push/provider/PushProviderService", "push", null, -1, -2147483648));
  }
}
