package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

import org.json.JSONObject;

/**
 * State of a third-party double request (start, success, failure): what happened, and the data.
 */
public class ThirdPartyDataEvent extends BaseEvent<JSONObject> {

    public ThirdPartyDataEvent(int what) {
        super(what);
    }

    public ThirdPartyDataEvent(int what, JSONObject data) {
        super(what, data);
    }
}
