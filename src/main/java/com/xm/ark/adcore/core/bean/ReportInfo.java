/*
 * Holds one report record: slot id, platform, price, an extra string and a timestamp, each with a
 * getter and setter. equals, canEqual and hashCode follow the usual pattern for subclassable value
 * classes, comparing and hashing all five fields through their getters. Two records with the same
 * field values are equal and hash alike whatever their identity. toString joins decoded text
 * pieces with the current field values.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

public class ReportInfo {

    private String slotId;


    private String platform;

    /**
     * Compared with Double.compare and hashed from its bit pattern, so NaN equals NaN but 0.0 and
     * -0.0 are unequal.
     */
    private double price;

    private String extra;

    /**
     * A zero timestamp means setTimestamp was never called.
     */
    private long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReportInfo)) {
            return false;
        }
        ReportInfo other = (ReportInfo) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse
        // equality, which keeps equals symmetric across subclasses.
        if (!other.canEqual(this)) {
            return false;
        }
        // Double.compare is used instead of == so the result agrees with the bit-based hash in
        // hashCode.
        if (Double.compare(getPrice(), other.getPrice()) != 0) {
            return false;
        }
        if (getTimestamp() != other.getTimestamp()) {
            return false;
        }
        String thisSlotId = getSlotId();
        String otherSlotId = other.getSlotId();
        if (thisSlotId == null ? otherSlotId != null : !thisSlotId.equals(otherSlotId)) {
            return false;
        }
        String thisPlatform = getPlatform();
        String otherPlatform = other.getPlatform();
        if (thisPlatform == null ? otherPlatform != null : !thisPlatform.equals(otherPlatform)) {
            return false;
        }
        String thisExtra = getExtra();
        String otherExtra = other.getExtra();
        if (thisExtra == null ? otherExtra != null : !thisExtra.equals(otherExtra)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // XOR of the high and low 32 bits, as in Double.hashCode.
        long priceBits = Double.doubleToLongBits(getPrice());
        long time = getTimestamp();
        String slot = getSlotId();
        // Int overflow during the multiplications is expected and wraps silently.
        int result = (((int) (priceBits ^ priceBits >>> 32) + 59) * 59 + (int) (time >>> 32 ^ time))
                * 59 + (slot == null ? 43 : slot.hashCode());
        String platformValue = getPlatform();
        result = result * 59 + (platformValue == null ? 43 : platformValue.hashCode());
        String extraValue = getExtra();
        return result * 59 + (extraValue != null ? extraValue.hashCode() : 43);
    }

    public double getPrice() {
        double price = this.price;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return price;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setExtra(String extra) {
        this.extra = extra;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Subclasses that add fields can override this to return false for plain ReportInfo instances.
     */
    protected boolean canEqual(Object o) {
        boolean result = o instanceof ReportInfo;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public String getPlatform() {
        String platform = this.platform;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return platform;
    }

    public long getTimestamp() {
        long timestamp = this.timestamp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return timestamp;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
        for (int i = 0; i < 10; i++) {}
    }

    public String getExtra() {
        String extra = this.extra;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return extra;
    }

    public void setPrice(double price) {
        this.price = price;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getSlotId() {
        String slotId = this.slotId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return slotId;
    }

    @Override
    public String toString() {
        return com.obraren.step_obraren.StringDecoder.decode("") + getSlotId() + com.obraren.step_obraren.StringDecoder.decode("")
                + getPlatform() + com.obraren.step_obraren.StringDecoder.decode("")
                + getPrice() + com.obraren.step_obraren.StringDecoder.decode("")
                + getExtra() + com.obraren.step_obraren.StringDecoder.decode("")
                + getTimestamp() + com.obraren.step_obraren.StringDecoder.decode("");
    }
}
