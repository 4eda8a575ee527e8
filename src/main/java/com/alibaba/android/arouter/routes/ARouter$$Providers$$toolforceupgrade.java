package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import unnamed.ForceUpgradeProviderImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Provider index in the form arouter-compiler generates (written by hand: the compiler needs Jetifier). */
public class ARouter$$Providers$$toolforceupgrade implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("unnamed.AdProvider2", RouteMeta.build(RouteType.PROVIDER, ForceUpgradeProviderImpl.class, "/toolforceupgrade/provider/hyForceUpgradeService", "toolforceupgrade", null, -1, -2147483648));
  }
}
