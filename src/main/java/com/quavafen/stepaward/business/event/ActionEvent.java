package com.quavafen.stepaward.business.event;

import org.json.JSONObject;

/**
 * H5 / scheme 下发的动作事件
 */
public class ActionEvent {
    private String action;
    private JSONObject data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
