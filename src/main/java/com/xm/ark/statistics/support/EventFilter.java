/*
 * Decides, from a function name and its JSON params, whether an event passes.
 */
package com.xm.ark.statistics.support;

import org.json.JSONObject;

/**
 * 过滤事件,返回true表示可以事件
 *
 */
public interface EventFilter {

    boolean accept(String funcName, JSONObject params);

}
