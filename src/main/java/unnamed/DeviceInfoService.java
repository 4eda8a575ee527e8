/*
 * Declares, as an ARouter IProvider so that an implementation can be looked up through the router,
 * read-only getters for user, app, channel, device, screen and network identifiers. The interface
 * itself holds no state and needs no order of calls.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DeviceInfoService extends IProvider {

    String getUserId();

    int getNetMode();

    String getOaid();

    String getPrdId();

    boolean isDisableAndroidId();

    String getAppId();

    String getChannelId();

    String getChannel();

    int getPlatform();

    String getProcessName();

    int getSdkVersionCode();

    String getDeviceModel();

    String getOsVersion();

    String getAppVersion();

    String getImei();

    String getUuid();

    int getScreenWidth();

    String getAndroidId();

    String getToken();

    String getUserAgent();

    String getAppName();

    int getScreenHeight();

    String getMacAddress();

    String getBrand();

    int getNetworkType();
}
