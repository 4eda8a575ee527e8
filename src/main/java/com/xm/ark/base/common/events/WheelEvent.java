package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

import org.json.JSONObject;

/**
 * State of the lucky wheel's requests (start, success, failure, double): what happened, and the data.
 */
public class WheelEvent extends BaseEvent<JSONObject> {

    public WheelEvent(int what) {
        super(what);
    }

    public WheelEvent(int what, JSONObject data) {
        super(what, data);
    }
}
