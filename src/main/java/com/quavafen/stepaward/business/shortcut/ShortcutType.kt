package com.quavafen.stepaward.business.shortcut

/**
 * 快捷方式 / 通知 / 桌面小组件入口类型
 */
enum class ShortcutType {
    NOTIFY_IMAGE,
    WIDGET_SCANNER,
    WIDGET_WIFI,
    WIDGET_SCANNER_RED_PACKET,
    WIDGET_TRAFFIC_RED_PACKET,
    WIDGET_WIFI_LINK,
    SHORTCUT_RED_PACKET,
    SHORTCUT_WIFI,
    SHORTCUT_SCANNER
}
