package com.xm.ark.debug.check;

/**
 * Thrown (on purpose, in debug builds) when an ad network module is older than the SDK allows.
 */
public class VersionAccessError extends Error {

    public VersionAccessError(String message) {
        super(message);
    }
}
