package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.quavafen.stepaward.router.ModuleMainServiceProvider;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Provider index in the form arouter-compiler generates (written by hand: the compiler needs Jetifier). */
public class ARouter$$Providers$$main implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.quavafen.stepaward.router.ModuleMainServiceProvider", RouteMeta.build(RouteType.PROVIDER, ModuleMainServiceProvider.class, "/main/IModuleMainService", "main", null, -1, -2147483648));
  }
}
