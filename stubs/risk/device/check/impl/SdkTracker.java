// Stand-in for the private risk-check SDK's tracker (risk.device.check.impl): holds the product id and
// the group-packages switch it is configured with.
package risk.device.check.impl;

public final class SdkTracker {

    public static final SdkTracker instance = new SdkTracker();

    private String prdid;
    private boolean supportGroupPackages;

    private SdkTracker() {
    }

    public void configure(String prdid, boolean supportGroupPackages) {
        this.prdid = prdid;
        this.supportGroupPackages = supportGroupPackages;
    }

    public String getPrdid() {
        return prdid;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }
}
