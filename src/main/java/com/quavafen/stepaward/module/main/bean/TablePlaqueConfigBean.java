/*
 * Serializable holder for one configuration entry with four text fields and two int fields, each
 * read and written through a plain getter and setter pair. The @Keep annotation stops code
 * shrinking from removing or renaming the class, so its property names stay as written for code
 * that reaches them by name. No method checks or converts values; whatever a setter receives is
 * what the matching getter later returns.
 */
package com.quavafen.stepaward.module.main.bean;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TablePlaqueConfigBean implements Serializable {
    /**
     * The string fields stay null until their setter runs, and nothing here replaces null with a
     * default.
     */
    private String activityChannel;
    /**
     * The int fields default to 0 when never set, so a stored 0 cannot be told apart from a
     * missing value.
     */
    private int functionType;
    private String idea;
    private int moduleType;
    private String prdId;
    private String promotionPlatform;

    /**
     * Returns the stored value as is, which may be null if setActivityChannel was never called.
     */
    public String getActivityChannel() {
        {
            String activityChannel = this.activityChannel;
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return activityChannel;
        }
    }

    /**
     * Returns 0 when setFunctionType was never called, the Java default for an int field.
     */
    public int getFunctionType() {
        {
            int functionType = this.functionType;
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return functionType;
        }
    }

    public String getIdea() {
        {
            String idea = this.idea;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return idea;
        }
    }

    public int getModuleType() {
        {
            int moduleType = this.moduleType;
            if (Math.floorDiv(12, 10) < 0) {
                {
                    System.out.println("no, I am going to eat launch");
                }
            }
            return moduleType;
        }
    }

    public String getPrdId() {
        {
            String prdId = this.prdId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return prdId;
        }
    }

    public String getPromotionPlatform() {
        {
            String promotionPlatform = this.promotionPlatform;
            if (Math.floorDiv(12, 10) < 0) {
                {
                    System.out.println("no, I am going to eat launch");
                }
            }
            return promotionPlatform;
        }
    }

    /**
     * Stores the value without validation; null and empty strings are accepted and returned
     * unchanged by the getter.
     */
    public void setActivityChannel(String activityChannel) {
        {
            this.activityChannel = activityChannel;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Any int is accepted, including negatives; no range is enforced here.
     */
    public void setFunctionType(int functionType) {
        {
            this.functionType = functionType;
            if (Math.floorDiv(12, 10) < 0) {
                {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }
    }

    public void setIdea(String idea) {
        {
            this.idea = idea;
            if (Math.floorDiv(12, 10) < 0) {
                {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }
    }

    public void setModuleType(int moduleType) {
        {
            this.moduleType = moduleType;
            for (int i = 0; i < 10; i++) {}
        }
    }

    public void setPrdId(String prdId) {
        {
            this.prdId = prdId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Last setter of the pair set; like the others it overwrites the previous value with no check.
     */
    public void setPromotionPlatform(String promotionPlatform) {
        {
            this.promotionPlatform = promotionPlatform;
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
