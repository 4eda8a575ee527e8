package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

import org.json.JSONObject;

/**
 * State of the lucky wheel's requests (start, success, failure, double): what happened, and the data.
 */
public class WheelEvent extends BaseEvent {

    private final int what;
    private final JSONObject data;

    public WheelEvent(int what) {
        this(what, null);
    }

    public WheelEvent(int what, JSONObject data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public JSONObject getData() {
        return data;
    }
}
