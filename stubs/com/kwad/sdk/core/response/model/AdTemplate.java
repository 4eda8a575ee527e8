package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Kuaishou's ad template (see com.kwad.sdk.api.KsAdSDK): the ads of one response. */
public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
