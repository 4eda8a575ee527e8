package com.kwad.sdk.api;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/** Common part of the stand-in's ads (see {@link KsAdSDK}): the scene it was loaded for and its ad info. */
abstract class StandInAd {
    final KsScene scene;
    final AdTemplate adTemplate = new AdTemplate();
    final AdInfo adInfo = new AdInfo();

    StandInAd(KsScene scene) {
        this.scene = scene;
        adInfo.adBaseInfo.productName = "Ad " + scene.getPosId();
        adInfo.adBaseInfo.adDescription = "Ad for code " + scene.getPosId();
        adTemplate.adInfoList.add(adInfo);
    }
}
