/*
 * Reports a user info lookup as either a UserInfoBean or an error string.
 */
package unnamed;

import com.xm.ark.base.common.account.UserInfoBean;

public interface UserInfoCallback {
    void onSuccess(UserInfoBean userInfo);
    void onFail(String error);
}
