// Stand-in for the risk-engine SDK's ID callback (com.sdk.engine, a private SDK).
package com.sdk.engine;

public interface AIDCallBack {
    void onFinish(String aid, int resultCode);
}
