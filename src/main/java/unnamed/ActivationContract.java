package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 启动激活流程：隐私 -> 用户状态 -> 设备激活 -> 配置 -> 渠道 -> 首页
 */
public interface ActivationContract {
    void start(AppCompatActivity activity);

    void fetchUserStatus();

    void requestPhonePermission();

    void requestActivation();

    void fetchConfig();

    void fetchChannelInfo();

    void openHomeRouter();

    void loadAd();
}
