package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

import org.json.JSONObject;

/**
 * State of a third-party double request (start, success, failure): what happened, and the data.
 */
public class ThirdPartyDataEvent extends BaseEvent {

    private final int what;
    private final JSONObject data;

    public ThirdPartyDataEvent(int what) {
        this(what, null);
    }

    public ThirdPartyDataEvent(int what, JSONObject data) {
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
