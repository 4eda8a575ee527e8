package com.baidu.mobads.sdk.api;

import java.util.HashMap;

/** Common part of the stand-in's ads (see {@link BDAdConfig}): the code id it is for and its bidding price. */
abstract class StandInAd {
    final String codeId;
    RequestParameters parameters = new RequestParameters.Builder().build();
    private String winPrice;
    private String lossReason;

    StandInAd(String codeId) {
        this.codeId = codeId;
    }

    public String getECPMLevel() {
        return "0";
    }

    public void biddingSuccess(String price) {
        winPrice = price;
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        lossReason = reason;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }
}
