package com.xm.ark.deviceActivate;

/**
 * Result of a device activation request.
 */
public interface ActivateCallback {

    void onActivateResult(DeviceActivateBean bean);
}
