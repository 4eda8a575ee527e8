package unnamed;

import android.util.Pair;

/**
 * 应用向 SDK 网页容器登记的额外 JS 接口（名称、实现类）与页面关闭监听
 */
public final class WebInterfaceRegistry {
    private static final WebInterfaceRegistry INSTANCE = new WebInterfaceRegistry();

    private Pair<String, Class<?>> jsInterfaceEntry;
    private WebPageListener pageListener;

    private WebInterfaceRegistry() {
    }

    public static WebInterfaceRegistry getInstance() {
        return INSTANCE;
    }

    public void registerJsInterface(String name, Class<?> interfaceClass) {
        jsInterfaceEntry = new Pair<>(name, interfaceClass);
    }

    public Pair<String, Class<?>> getJsInterfaceEntry() {
        return jsInterfaceEntry;
    }

    public void setPageListener(WebPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public WebPageListener getPageListener() {
        return pageListener;
    }
}
