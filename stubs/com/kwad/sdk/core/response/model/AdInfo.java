package com.kwad.sdk.core.response.model;

/** Stand-in for Kuaishou's ad info (see com.kwad.sdk.api.KsAdSDK): the advertiser fields the app reads. */
public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
