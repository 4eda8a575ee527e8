/*
 * Resolves a reward unit and substitutes it for a placeholder pattern in strings and TextView
 * text. getRewardUnit2 takes the unit from the SDK scene params when set, otherwise from a choice
 * keyed on prdid. It caches the result in a static field, so later calls skip the lookup.
 * isInRewardRange separately tells whether the numeric prdid falls in a fixed range.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringDecoder;

public class RewardTextUtils {

    // 占位字符串
    public static final String placeholder = StringDecoder.decode("");
    public static final String fallbackText = StringDecoder.decode("");

    public static String fallbackUnit = StringDecoder.decode("");
    public static String fallbackLabel = StringDecoder.decode("");

    public static String rewardSuffix = StringDecoder.decode("");
    public static String rewardPrefix = StringDecoder.decode("");
    public static String unitSeparator = StringDecoder.decode("");

    /**
     * prd_id 是否在 14000~14499 区间内（包含）
     */
    public static boolean isInRewardRange() {
        boolean inRange = false;
        try {
            // Integer.valueOf throws NumberFormatException for a null or non-numeric prdid, which
            // lands in the catch and returns false. Example: "14250" gives true and "14500" gives
            // false.
            int prdid = Integer.valueOf(AdCoreSdk.getPrdid());
            if (prdid >= 14000 && prdid <= 14499) {
                inRange = true;
            }
        } catch (NumberFormatException e) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return inRange;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return inRange;
    }

    /**
     * Public and mutable: setting it from outside overrides the cached unit, and an empty value
     * forces a fresh lookup.
     */
    public static String cachedRewardUnit;
    public static String getRewardUnit2() {
        if (!TextUtils.isEmpty(cachedRewardUnit)) {
            // 缓存 reward unit
            String cached = cachedRewardUnit;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return cached;
        }
        String prdid = AdCoreSdk.getPrdid();
        String unit = StringDecoder.decode("");
        // Scene params take priority. When they are null or give an empty unit, the prdid
        // comparison decides; failing that, the default unit stays.
        String localUnit = AdCoreSdk.getSceneParams() != null ? AdCoreSdk.getSceneParams().getRewardUnit() : "";
        if (!TextUtils.isEmpty(localUnit)) {
            unit = localUnit;
        } else if (StringDecoder.decode("").equals(prdid)) {
            unit = StringDecoder.decode("");
        }
        // The result is cached even when it is the default, so scene params set later are not seen
        // until this field is reset.
        cachedRewardUnit = unit;
        for (int i = 0; i < 10; i++) {}
        return unit;
    }

    /**
     * 替换TextView
     */
    public static void replaceRewardText(TextView textView) {
        if (textView == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return;
        }
        CharSequence text = textView.getText();
        // Only plain String text is replaced, so Spannable or other CharSequence text keeps its
        // styling and content.
        if (text instanceof String) {
            // replaceAll treats placeholder as a regular expression and the unit as a replacement
            // string, in which $ and backslash have special meaning.
            text = ((String) text).replaceAll(placeholder, getRewardUnit2());
            textView.setText(text);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * 替换字符串占位符
     */
    public static String replaceRewardPlaceholders(String content) {
        // Null and empty input come back unchanged without resolving the unit.
        if (TextUtils.isEmpty(content)) {
            for (int i = 0; i < 10; i++) {}
            return content;
        }
        content = content.replaceAll(placeholder, getRewardUnit2());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return content;
    }


}
