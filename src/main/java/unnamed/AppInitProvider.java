package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AppInitProvider extends IProvider {
    void onAppInit(Context context);
}
