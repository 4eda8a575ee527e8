package com.xm.ark.privacyAgreement;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sensors events of the privacy dialogs: shown, button clicked, link clicked.
 */
public class AgreementTracker {

    private static final String EVENT = StringDecoder.decode("");

    public static void trackShow(int dialogType) {
        track(dialogType, "show", 0);
    }

    /** @param button 1 agree, 2 disagree, 3 close */
    public static void trackClick(int dialogType, int button) {
        track(dialogType, "click", button);
    }

    /** @param link 1 user agreement, 2 privacy policy */
    public static void trackEvent(int dialogType, int link) {
        track(dialogType, "link", link);
    }

    private static void track(int dialogType, String action, int target) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), dialogType);
            properties.put(StringDecoder.decode(""), action);
            properties.put(StringDecoder.decode(""), target);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(EVENT, properties);
    }
}
