package com.qq.e.ads.rewardvideo;

import android.content.Context;

/** Stand-in for GDT's reward video (see com.qq.e.comm.managers.GDTAdSdk): the project only creates it. */
public class RewardVideoAD {
    private final String codeId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private final String token;
    private ServerSideVerificationOptions verificationOptions;

    public RewardVideoAD(Context context, String codeId, RewardVideoADListener listener) {
        this(context, codeId, listener, true, null);
    }

    public RewardVideoAD(Context context, String codeId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, codeId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String codeId, RewardVideoADListener listener, boolean volumeOn,
                         String token) {
        this.codeId = codeId;
        this.listener = listener;
        this.volumeOn = volumeOn;
        this.token = token;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }
}
