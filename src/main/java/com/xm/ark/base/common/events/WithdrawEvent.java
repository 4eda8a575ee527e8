package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * State of a withdraw request (start, success with the answer, failure): what happened, and the data.
 */
public class WithdrawEvent extends BaseEvent<Object> {

    public WithdrawEvent(int what) {
        super(what);
    }

    public WithdrawEvent(int what, Object data) {
        super(what, data);
    }
}
