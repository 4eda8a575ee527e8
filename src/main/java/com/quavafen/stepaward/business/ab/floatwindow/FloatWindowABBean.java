package com.quavafen.stepaward.business.ab.floatwindow;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * 悬浮窗 AB 测试配置：分组与展示次数
 */
public class FloatWindowABBean {
    private String group;
    private int times;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String toJsonString() {
        return JSON.toJSONString(this);
    }

    public static FloatWindowABBean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, FloatWindowABBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
