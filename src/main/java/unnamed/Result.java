package unnamed;

/**
 * 请求结果：成功时携带数据，失败时数据为空
 */
public final class Result<T> {
    private final boolean success;
    private final T data;

    private Result(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public static <T> Result<T> success(T data) {
        return new Result<>(true, data);
    }

    public static <T> Result<T> failure() {
        return new Result<>(false, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
