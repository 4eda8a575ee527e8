package com.obraren.tool.statistics.internal.crashreport;

/**
 * 崩溃发生时与用户的交互方式
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
