package com.quavafen.stepaward.base.activity;

/**
 * MVP 中 View 层的标记接口
 */
public interface BaseView {
}
