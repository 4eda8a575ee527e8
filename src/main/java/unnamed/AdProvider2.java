package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdProvider2 extends IProvider {

    void setup(Context ctx, ActivityFilter filter);

    void release();


}
