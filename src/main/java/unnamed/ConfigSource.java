package unnamed;

/**
 * 读取服务端配置的页面逻辑（主页、登录、设置），页面销毁时释放
 */
public interface ConfigSource {
    void destroy();
}
