/*
 * ARouter provider contract: set up with a context and an activity filter and later released,
 * while bucket and home hooks default to doing nothing.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdProvider2 extends IProvider {

    void setup(Context ctx, ActivityFilter filter);

    void release();

    /**
     * 记下用户所在的实验分桶；模块不按分桶区分时无需处理
     */
    default void setBucket(String key, Object bucketId) {
    }

    /**
     * 打开模块首页；启动页自己进入首页时无需处理
     */
    default void openHome() {
    }

}
