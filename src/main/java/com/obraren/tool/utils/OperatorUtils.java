/*
 * Checks whether the active carrier matches a fixed substring, but only while the static
 * checkEnabled flag is set. A non-empty override from HostConfig takes precedence. Otherwise the
 * operator string comes from the provider.
 */
package com.obraren.tool.utils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderRouter;

import unnamed.HostConfig;

public class OperatorUtils {

    public static boolean isCarrierMatch() {
        if (checkEnabled) {
            String string = HostConfig.getCarrierOverride();
            if (!string.isEmpty()) {
                return string.contains(StringDecoder.decode(""));
            } else {
                int netMode = ProviderRouter.getInstance().getKnProvider().getNetMode();
                // A netMode of 0 selects the default operator, and any other value selects the
                // alternate one.
                String imsi = netMode == 0 ? ProviderRouter.getInstance().getKnProvider().getDefaultNetOperator() : ProviderRouter.getInstance().getKnProvider().getAlternateNetOperator();
                return imsi.contains(StringDecoder.decode(""));
            }
        } else {
            return false;
        }
    }

    /**
     * Starts false, so isCarrierMatch returns false until setCheckEnabled(true) is called.
     */
    private static boolean checkEnabled;

    public static boolean isCheckEnabled() {
        return checkEnabled;
    }

    public static void setCheckEnabled(boolean checkEnabled) {
        OperatorUtils.checkEnabled = checkEnabled;
    }
}
