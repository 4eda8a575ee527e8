// Stand-in for the OPPO/Heytap push SDK (com.heytap.msp.push, not on Maven Central): the register callback.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onGetNotificationStatus(int responseCode, int status);

    void onGetPushStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);

    void onError(int responseCode, String message);
}
