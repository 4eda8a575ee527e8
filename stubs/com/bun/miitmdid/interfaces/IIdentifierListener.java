package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA (MIIT mdid) OAID SDK (not served here): receives whether the device gives IDs, and them.
 */
public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
