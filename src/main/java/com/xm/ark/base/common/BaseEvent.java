package com.xm.ark.base.common;

/**
 * Base of the SDK's EventBus events: what happened, and its data.
 */
public class BaseEvent<T> {
    private final int what;
    private final T data;

    public BaseEvent() {
        this(0);
    }

    public BaseEvent(int what) {
        this(what, null);
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }
}
