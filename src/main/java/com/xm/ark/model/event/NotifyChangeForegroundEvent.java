package com.xm.ark.model.event;

/**
 * The app went to the foreground (1) or the background (2).
 */
public class NotifyChangeForegroundEvent {

    private final int what;

    public NotifyChangeForegroundEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
