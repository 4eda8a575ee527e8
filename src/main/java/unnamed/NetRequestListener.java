package unnamed;

/**
 * 网络请求结果回调
 */
public interface NetRequestListener<T> {
    void onResult(T result);
}
