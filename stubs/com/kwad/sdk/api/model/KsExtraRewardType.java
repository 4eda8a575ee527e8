package com.kwad.sdk.api.model;

/** Stand-in for Kuaishou's extra reward types (see com.kwad.sdk.api.KsAdSDK). */
public @interface KsExtraRewardType {
    int EXTRA_REWARD_TYPE_DEEP_TASK = 1;
}
