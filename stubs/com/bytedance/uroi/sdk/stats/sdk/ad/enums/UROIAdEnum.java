// Stand-in for ByteDance UROI SDK's ad event enums (com.bytedance.uroi:sdk, not served by a public registry).
// Only the constants the project's callers (EventReporter, AdLoader, UroiEvent) name.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {

    private UROIAdEnum() {
    }

    /** What happened to the ad. */
    public enum Operate {
        ad_request, ad_fill, ad_show, ad_click
    }

    /** The ad network that served it. */
    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }

    /** How the ad's price was set. */
    public enum UnionType {
        unknown_price, waterfall_target
    }
}
