// Stand-in for the risk-engine SDK's ID parameters (com.sdk.engine, a private SDK).
package com.sdk.engine;

public abstract class IDParams {
    public abstract String getOaid();
}
