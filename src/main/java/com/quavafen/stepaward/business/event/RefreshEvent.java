package com.quavafen.stepaward.business.event;

/**
 * 刷新页面事件
 */
public class RefreshEvent {
}
