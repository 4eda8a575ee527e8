package com.xm.ark.base.logout;

/**
 * Look of the account-cancel page: the default one, or the one that tells the user their info is cleared.
 */
public enum LogoutUiStyle {
    Default,
    InfoClear
}
