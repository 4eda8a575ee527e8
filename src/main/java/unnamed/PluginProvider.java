package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 由 ProviderRouter 查找的模块服务
 */
public interface PluginProvider extends IProvider {
}
