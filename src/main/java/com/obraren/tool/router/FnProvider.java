package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 宿主应用提供的接口访问凭证
 */
public interface FnProvider extends IProvider {

    String getAccessId();

    String getAccessKey();
}
