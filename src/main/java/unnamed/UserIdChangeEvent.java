package unnamed;

/**
 * 用户身份变化事件：what 1 登录
 */
public class UserIdChangeEvent {
    private final int what;

    public UserIdChangeEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
