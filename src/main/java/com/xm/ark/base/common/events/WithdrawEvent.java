package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * State of a withdraw request (start, success with the answer, failure): what happened, and the data.
 */
public class WithdrawEvent extends BaseEvent {

    private final int what;
    private final Object data;

    public WithdrawEvent(int what) {
        this(what, null);
    }

    public WithdrawEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
