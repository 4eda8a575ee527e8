/*
 * ARouter provider registered at a fixed path; init is empty, so lookups get an object needing no
 * set-up.
 */
package com.quavafen.stepaward.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

@Route(path = "/main/IModuleMainService")
public class ModuleMainServiceProvider implements IProvider {
    @Override
    public void init(Context context) {

    }
}
