// Stand-in for the risk-engine SDK's init parameters (com.sdk.engine, a private SDK).
package com.sdk.engine;

public class AIDParams {
    private IDParams idParams;

    public void setIDParams(IDParams idParams) {
        this.idParams = idParams;
    }

    public IDParams getIDParams() {
        return idParams;
    }
}
