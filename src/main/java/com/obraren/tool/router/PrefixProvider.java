package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 宿主应用提供的应用标识前缀
 */
public interface PrefixProvider extends IProvider {

    String getPrefix();
}
