package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

/**
 * 穿山甲 UROI 广告事件
 */
public final class UroiEvent {
    private final String adUnit;
    private final UROIAdEnum.Operate operate;
    private final UROIAdEnum.ADN adn;
    private final boolean show;
    private final String requestId;
    private final String sdkVersion;
    private final String md5Id;
    private final UROIAdEnum.UnionType unionType;
    private final String price;

    private UroiEvent(Builder builder) {
        adUnit = builder.adUnit;
        operate = builder.operate;
        adn = builder.adn;
        show = builder.show;
        requestId = builder.requestId;
        sdkVersion = builder.sdkVersion;
        md5Id = builder.md5Id;
        unionType = builder.unionType;
        price = builder.price;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public UROIAdEnum.Operate getOperate() {
        return operate;
    }

    public UROIAdEnum.ADN getAdn() {
        return adn;
    }

    public boolean isShow() {
        return show;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getMd5Id() {
        return md5Id;
    }

    public UROIAdEnum.UnionType getUnionType() {
        return unionType;
    }

    public String getPrice() {
        return price;
    }

    public static final class Builder {
        private String adUnit;
        private UROIAdEnum.Operate operate;
        private UROIAdEnum.ADN adn;
        private boolean show;
        private String requestId;
        private String sdkVersion;
        private String md5Id;
        private UROIAdEnum.UnionType unionType;
        private String price;

        public Builder setAdUnit(String adUnit) {
            this.adUnit = adUnit;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder setShow(boolean show) {
            this.show = show;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setMd5Id(String md5Id) {
            this.md5Id = md5Id;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public UroiEvent build() {
            return new UroiEvent(this);
        }
    }
}
