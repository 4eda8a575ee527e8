package com.quavafen.stepaward.business.event;

/**
 * 重置事件
 */
public class ResetEvent {
}
