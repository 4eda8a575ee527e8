package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * The server's device activation answer (fastjson): the attribution plus the audit switch, the stop-operation
 * notice and the account-cancel state.
 */
public class DeviceActivateBean extends PrejudgeNatureBean {

    public List<String> customizeCodeList;
    public SecondaryAttribution secondaryAttribution;
    /** the audit-mode switch */
    public boolean status;
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    public boolean isCancelAccount;
    public boolean isCanCancel;
    public Long applyCancelTime;
    public String winningIdea;

    /** a later, second attribution of the user */
    public static class SecondaryAttribution {

        public long reCallTime;
    }
}
