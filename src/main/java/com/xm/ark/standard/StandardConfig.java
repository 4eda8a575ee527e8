package com.xm.ark.standard;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.deviceActivate.ActivityPromptManager;

/**
 * The compliance ("standard") settings in force: privacy prompt and its state.
 */
public class StandardConfig {

    public static String getConfigText() {
        SceneAdParams params = AdCoreSdk.getSceneParams();
        if (params == null) {
            return "sdk not initialised";
        }
        ActivityPromptManager prompt = ActivityPromptManager.getInstance();
        return "privacy mode: " + params.getPrivacyMode()
                + "\nprivacy dialog style: " + params.getPrivacyDialogStyle()
                + "\nprivacy category: " + params.getPrivacyCategory()
                + "\nprivacy agreed: " + prompt.isPromptShown()
                + "\nreports deferred: " + prompt.shouldDeferReporting();
    }
}
