package com.xm.ark.debug.check;

public final class ThrowErrorRunnable implements Runnable {

    /**
     * message
     */
    public final String message;

    /**
     * Instantiates a new Throw error runnable.
     *
     * @param message the message
     */
    public ThrowErrorRunnable(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        throw new VersionAccessError(message);
    }
}
