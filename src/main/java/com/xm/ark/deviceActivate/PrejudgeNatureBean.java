package com.xm.ark.deviceActivate;

/**
 * The server's attribution pre-judgement (fastjson): channel, whether it is a nature (organic) user, and how
 * it was attributed.
 */
public class PrejudgeNatureBean {

    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    public long tongDunTimeout;

    public PrejudgeNatureBean() {
    }

    public boolean isNature() {
        return isNatureChannel;
    }
}
