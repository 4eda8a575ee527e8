package unnamed;

/**
 * 已发出的网络请求
 */
public interface NetworkResponse2 {
}
