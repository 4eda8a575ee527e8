package unnamed;

import android.content.Context;

/**
 * 页面逻辑基类：持有上下文与视图，页面销毁时释放
 */
public abstract class BasePresenter<V> {
    protected Context mContext;
    protected V mView;

    public BasePresenter(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }

    public abstract void resume();

    public abstract void pause();

    public abstract void destroy();
}
