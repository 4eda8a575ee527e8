/*
 * Decides channel-dependent behaviour by comparing the channel name from
 * AdCoreSdk.getChannelName() with channel names held in the SceneAdParams from
 * AdCoreSdk.getSceneParams(), or with fixed decoded strings. The static isXiaomiChannel() check is
 * the base test that two of the nested OaidChannelPolicy checks reuse first, before falling back
 * to a forbidden-channel list or a numeric channel range. No state is kept: every call reads the
 * current channel and params afresh, so results follow whatever the SDK holds at call time.
 */
package com.xm.ark.privacyAgreement;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * Description: 渠道策略
 */
public class ChannelPolicy {

    /**
     * Exact, case-sensitive match of the current channel against the configured value from
     * getXiaomiChannel(). equals is called on the SDK channel name, so a null channel name throws
     * NullPointerException, while a null configured value simply yields false.
     */
    public static boolean isXiaomiChannel() {
        String channel = AdCoreSdk.getChannelName();
        SceneAdParams adParams = AdCoreSdk.getSceneParams();
        if (channel.equals(adParams.getXiaomiChannel())) {
            for (int i = 0; i < 10; i++) {
            }
            return true;
        } else {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return false;
        }
    }

    public static class OaidChannelPolicy {
        /**
         * oaid策略
         **/
        public static boolean isOaidForbidden() {
            // A channel passing isXiaomiChannel() is forbidden whatever the configured list holds.
            if (isXiaomiChannel()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
            String channel = AdCoreSdk.getChannelName();
            SceneAdParams mParams = AdCoreSdk.getSceneParams();
            List<String> forbiddenChannels = mParams.getForbiddenOaidChannels();
            // With no forbidden list configured, every other channel is reported as not forbidden.
            if (forbiddenChannels == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            // Linear scan where the list entry is the receiver of equals, so a null entry throws
            // NullPointerException before later entries are checked.
            for (String forbiddenChannel : forbiddenChannels) {
                if (forbiddenChannel.equals(channel)) {
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    return true;
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        /**
         * 检测渠道包
         **/
        public static boolean isVersionAllowed() {
            // Stays 0 when the channel name is not a plain integer (e.g. "abc" or "61a"). Since 0
            // lies outside 61..72, such channels are allowed.
            int channelValue = 0;
            String channel = AdCoreSdk.getChannelName(); // 渠道名
            SceneAdParams mParams = AdCoreSdk.getSceneParams(); // 配置内容
            try {
                channelValue = Integer.parseInt(channel);
            } catch (Exception e) {
            }

            if (ChannelPolicy.isXiaomiChannel()) {
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                return true;
            } else {
                // Channels 61 through 72 inclusive are rejected: "65" parses to 65 and returns
                // false, while "73" returns true.
                if (channelValue >= 61 && channelValue <= 72) {
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    return false;
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return true;
            }
        }


        public static boolean isXiaomiOrOther() {
            String channel = AdCoreSdk.getChannelName();
            SceneAdParams adParams = AdCoreSdk.getSceneParams();
            // True for the configured channel or for one fixed decoded channel name, each compared
            // exactly.
            if (channel.equals(adParams.getXiaomiChannel()) || channel.equals(StringDecoder.decode("Gws="))) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            } else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
        }

        public static boolean isYingyongbaoOrXiaomi() {
            String channel = AdCoreSdk.getChannelName();
            SceneAdParams adParams = AdCoreSdk.getSceneParams();
            // True when the channel equals either configured channel from SceneAdParams.
            if (channel.equals(adParams.getYingyongbaoChannel()) || channel.equals(adParams.getXiaomiChannel())) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            } else {
                for (int i = 0; i < 10; i++) {
                }
                return false;
            }

        }
    }

    /**
     * 特别策略
     **/
    public static boolean isSpecialChannel() {
        // Only the single fixed decoded channel name counts here; no SceneAdParams value is
        // consulted.
        if (AdCoreSdk.getChannelName().equals(StringDecoder.decode("Gww="))) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        } else {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return false;
        }
    }
}
