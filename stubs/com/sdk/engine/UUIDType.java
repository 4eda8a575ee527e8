// Stand-in for the risk-engine SDK's event-id annotation (com.sdk.engine, a private SDK).
package com.sdk.engine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UUIDType {
}
