package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用模块服务（由 ProviderRegistry 按类型查找）
 */
public interface ReportProvider extends IProvider {
}
