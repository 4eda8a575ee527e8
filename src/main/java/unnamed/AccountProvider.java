package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 账号模块服务
 */
public interface AccountProvider extends IProvider {
    void setEnabled(boolean enabled);
}
