// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served on Maven Central): the type
// unnamed.RefreshController names; no constant of it is used.
package com.scwang.smartrefresh.layout.constant;

/** State of a refresh layout. */
public enum RefreshState {
}
