// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served on Maven Central): the type
// unnamed.RefreshController names; none of its members is called.
package com.scwang.smartrefresh.layout.api;

/** Header view of a refresh layout. */
public interface RefreshHeader {
}
