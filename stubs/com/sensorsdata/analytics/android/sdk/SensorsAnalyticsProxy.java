package com.sensorsdata.analytics.android.sdk;

/**
 * Stand-in for the SensorsData proxy that StatisticsTracker puts in place of another SDK's API entries (not in any
 * served SensorsData release): it holds the SensorsDataAPI that the calls go to.
 */
public class SensorsAnalyticsProxy {
    private final SensorsDataAPI sensorsDataAPI;

    public SensorsAnalyticsProxy(SensorsDataAPI sensorsDataAPI) {
        this.sensorsDataAPI = sensorsDataAPI;
    }

    public SensorsDataAPI getSensorsDataAPI() {
        return sensorsDataAPI;
    }
}
