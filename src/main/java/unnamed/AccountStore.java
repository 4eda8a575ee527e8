package unnamed;

import com.obraren.tool.utils.MmkvUtils;

/**
 * 登录账号信息的本地存储
 */
public final class AccountStore {
    private static final String KEY_TOKEN = "account_token";
    private static final String KEY_ACCOUNT = "account_name";
    private static final String KEY_PASSWORD = "account_password";

    private AccountStore() {
    }

    public static void saveAccount(String token, String account, String password) {
        if (token != null) {
            MmkvUtils.putString(KEY_TOKEN, token);
        }
        MmkvUtils.putString(KEY_ACCOUNT, account == null ? "" : account);
        MmkvUtils.putString(KEY_PASSWORD, password == null ? "" : password);
    }

    public static void saveToken(String token) {
        MmkvUtils.putString(KEY_TOKEN, token == null ? "" : token);
    }

    public static String getToken() {
        return MmkvUtils.getString(KEY_TOKEN, "");
    }

    /**
     * 用户标识即登录账号
     */
    public static String getUserId() {
        return MmkvUtils.getString(KEY_ACCOUNT, "");
    }

    public static void clear() {
        MmkvUtils.putString(KEY_TOKEN, "");
        MmkvUtils.putString(KEY_ACCOUNT, "");
        MmkvUtils.putString(KEY_PASSWORD, "");
    }
}
