/*
 * Reports whether the support service module is present. If ModuleService returns the empty
 * placeholder, only a named result is added. Otherwise the version read through reflection and a
 * fixed warning are added.
 */
package com.xm.ark.debug.check;

import android.content.Context;

import com.xm.ark.adcore.ad.loader.AdSdkVersionRegistry;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

final class ServiceCheck extends CheckTask {
    /**
     * Instantiates a new Service check.
     *
     * @param parent the parent
     */
    ServiceCheck(CheckTask parent) {
        super(parent);
    }

    @Override
    public void execute(Context context) {
        ISupportService supportService = (ISupportService) ModuleService.getService(ISupportService.class);
        if (supportService instanceof ISupportService.EmptyService) {
            addNamedResult(getName());
        } else {
            AdSdkVersionRegistry.AdSdkVersionInfo info = readVersionInfo(StringDecoder.decode(""));
            // If the version class cannot be read, the version line is skipped but the warning is
            // still added.
            if (info != null) {
                addTextResult(getName(), info.versionName);
            }

            addWarning(getInfo());
        }
    }

    String getInfo() {
        return StringDecoder.decode("");
    }

    @Override
    String getName() {
        // Serves as the name of the version result and, through addWarning, as the name of the
        // error.
        return StringDecoder.decode("");
    }
}
