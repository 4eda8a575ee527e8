package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * 按样式创建主页标签页面
 */
public interface FragmentProvider extends IProvider {
    BaseFragment createFragment(String style);

    void setUp(Context context);
}
