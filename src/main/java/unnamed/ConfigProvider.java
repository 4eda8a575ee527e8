package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用模块配置：标签页面样式、页面检查类名、请求签名密钥
 */
public interface ConfigProvider extends IProvider {
    String getPageKey();

    String getActivityCheckClassName();

    String getSecret();
}
