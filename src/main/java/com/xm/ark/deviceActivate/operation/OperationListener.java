/*
 * Callbacks OperationManager uses to report interception or a shown operation.
 */
package com.xm.ark.deviceActivate.operation;

public interface OperationListener {
    void onOperationDismissed(boolean isIntercepted);

    void onOperationShown();
}
