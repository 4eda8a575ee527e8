package unnamed;

import android.app.Application;

/**
 * APP初始化接口
 */
public interface AppInitializer {

    /**
     * @param app app单例
     */
    void init(Application app);
}
