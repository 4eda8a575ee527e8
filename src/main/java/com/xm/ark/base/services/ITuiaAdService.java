package com.xm.ark.base.services;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * The Tuia ad module.
 */
public interface ITuiaAdService extends IModuleService {

    /** no Tuia module in the app */
    class EmptyService extends BaseModuleService implements ITuiaAdService {
    }
}
