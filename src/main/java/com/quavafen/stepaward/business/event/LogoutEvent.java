package com.quavafen.stepaward.business.event;

/**
 * 退出登录事件
 */
public class LogoutEvent {
}
