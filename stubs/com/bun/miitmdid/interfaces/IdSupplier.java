package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA (MIIT mdid) OAID SDK (not served here): the IDs handed to {@link IIdentifierListener}.
 */
public interface IdSupplier {

    String getOAID();
}
