package com.xm.wifi.web.data;

/**
 * 打开H5页面时需要申请的权限类型
 */
public enum WebPermissionType {
    LOCATION
}
