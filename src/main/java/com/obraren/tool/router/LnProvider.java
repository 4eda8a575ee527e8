package com.obraren.tool.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 宿主应用提供的激活后初始化与开关
 */
public interface LnProvider extends IProvider {

    void initialize(Context context);

    boolean isSdkFlag();

    boolean isFlagEnabled();
}
