package com.xm.ark.support.functions.setting;

/**
 * 设置中心的内容（由设置中心 H5 页面自行加载）
 */
public class SettingBean {
}
