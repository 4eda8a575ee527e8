package com.xm.ark.base.common.ad;

/**
 * Holds the double request for the next general winning dialog.
 */
public class DoubleRequestSaver {

    private static IGeneralDialogDoubleRequest sRequest;

    public static void save(IGeneralDialogDoubleRequest request) {
        sRequest = request;
    }

    public static IGeneralDialogDoubleRequest peek() {
        return sRequest;
    }
}
