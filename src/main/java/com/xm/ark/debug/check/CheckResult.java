/*
 * Holds one check outcome: a name, a value and an optional code.
 */
package com.xm.ark.debug.check;

/**
 * 包含健康检查的结果实体。
 */
public class CheckResult {
    /**
     * MIN_VALUE means no code was set; only addCodeResult sets one.
     */
    public int code = Integer.MIN_VALUE;
    public String name;
    public String value;

}
