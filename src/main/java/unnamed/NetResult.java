package unnamed;

/**
 * 服务端返回结果：是否成功、数据、提示信息
 */
public class NetResult<T> {
    private final boolean success;
    private final T data;
    private final String message;

    public NetResult(boolean success, T data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
