/*
 * Collects device identifiers, network, activation-channel, SDK and A/B-test state into one
 * DebugModel that a debug screen shows as titled rows. Most rows come from createItem, which fixes
 * a value and a title when the model is built. Four rows supply their own ISettingCopy
 * implementations, whose defaultValue reads the user service or the captured activation bean each
 * time it is called. The rows are appended in one fixed chain at the end. That order is the
 * display order, whatever order the items were built in.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import unnamed.InfoProvider;

class InformationDisplay {
    /**
     * Every SDK, Machine and NetUtil query here runs once per call, so the model shows the state
     * at build time except where a row computes its value on request.
     */
    static DebugModel createDebugModel(Activity activity) {
        DebugModelItem adPlatformVersion = createItem(AdCoreSdk.getChannelName(), StringDecoder.decode(""));
        // The row title records whether the two Android id sources agree: equal values pick the
        // first title, different values pick the second, and the value shown is always the one
        // from getAndroidId.
        String s = Machine.getAndroidId(AdCoreSdk.getApplication()).equals(Machine.getDeviceAndroidId(AdCoreSdk.getApplication())) ? StringDecoder.decode("") : StringDecoder.decode("");
        DebugModelItem androidId = createItem(Machine.getAndroidId(AdCoreSdk.getApplication()), s);

        // The network row asks the user service for the login result inside defaultValue, so it
        // reflects whatever user info exists when the row is read, not when the model was built.
        DebugModelItem currentNetwork =
                new DebugModelItemCopyFac()
                        .create(
                                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                                    @Override
                                    public String defaultValue() {
                                        WxUserLoginResult wxUserInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
                                        // With no login result yet, the row shows a fixed
                                        // placeholder instead of an address.
                                        if (wxUserInfo == null) {
                                            String fallback = StringDecoder.decode("");
                                            for (int i = 0; i < 10; i++) {
                                            }
                                            return fallback;
                                        } else {
                                            // The IP and city are joined with a newline so the row
                                            // shows them on two lines; if either getter returns
                                            // null, string concatenation prints the word null on
                                            // that line.
                                            String ip = wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
                                            if (!Build.BRAND.equals("")) {
                                                return ip;
                                            }
                                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                                System.out.println("code to eat roast chicken");
                                            }
                                            return ip;
                                        }
                                    }

                                    @Override
                                    public String showTitle() {
                                        String title = StringDecoder.decode("");
                                        if (67108864L <= System.currentTimeMillis()) {
                                            return title;
                                        }
                                        System.out.println("i will go to cinema but not a kfc");
                                        return title;
                                    }
                                });

        // The oaid and cdid rows each call getMdidInfo separately and keep the values as they were
        // at build time.
        DebugModelItem oaid = createItem(
                AdCoreSdk.getMdidInfo().getOaid(),
                StringDecoder.decode(""));
        DebugModelItem cdId = createItem(
                AdCoreSdk.getMdidInfo().getCdid(),
                StringDecoder.decode(""));
        DebugModelItem providerInfo = createItem(
                InfoProvider.getInstance().getInfo(),
                StringDecoder.decode(""));

        DebugModelItem buildHead = createItem(
                AdCoreSdk.buildHeadJson(activity),
                StringDecoder.decode(""));

        // The activation bean is fetched once and captured by the next three rows; it may be null,
        // and each of those rows then falls back to its own placeholder instead of reading a
        // field.
        DeviceActivateBean activateBean = DeviceActivateManager.getInstance().getActivateBeanPublic();
        DebugModelItem isNatureChannel = new DebugModelItemCopyFac()
                .create(
                        new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                            @Override
                            public String defaultValue() {
                                // String.valueOf on the boolean field gives the text true or
                                // false.
                                String value = activateBean == null ?
                                        StringDecoder.decode("") : String.valueOf(activateBean.isNatureChannel);
                                for (int i = 0; i < 10; i++) {
                                }
                                return value;
                            }

                            @Override
                            public String showTitle() {
                                String title = StringDecoder.decode("");
                                for (int i = 0; i < 10; i++) {
                                }
                                return title;
                            }
                        });
        DebugModelItem activityChannel = new DebugModelItemCopyFac()
                .create(
                        new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                            @Override
                            public String defaultValue() {
                                // A null bean gives the placeholder, but a bean whose
                                // activityChannel is itself null passes that null through as the
                                // row value.
                                String value = activateBean == null ?
                                        StringDecoder.decode("") : activateBean.activityChannel;
                                if (67108864L <= System.currentTimeMillis()) {
                                    return value;
                                }
                                System.out.println("i will go to cinema but not a kfc");
                                return value;
                            }

                            @Override
                            public String showTitle() {
                                String title = StringDecoder.decode("");
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                                return title;
                            }
                        });
        DebugModelItem winningIdea = new DebugModelItemCopyFac()
                .create(
                        new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                            @Override
                            public String defaultValue() {
                                String value = activateBean == null ?
                                        StringDecoder.decode("") : activateBean.winningIdea;
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                                return value;
                            }

                            @Override
                            public String showTitle() {
                                String title = StringDecoder.decode("");
                                if (!Build.BRAND.equals("")) {
                                    return title;
                                }
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                                return title;
                            }
                        });

        DebugModelItem isShiEle = createItem(String.valueOf(AdCoreSdk.isShiEle()),
                StringDecoder.decode(""));
        // The A/B test data is passed through AdCoreSdk.processText, and the result is shown
        // without further formatting.
        String abTestJson = AdCoreSdk.processText(AdCoreSdk.getAbTestData());
        DebugModelItem adTest = createItem(abTestJson, StringDecoder.decode(""));

        // The VPN, developer-mode and USB-debug rows each turn a boolean check into one of two
        // display strings under a fixed title.
        DebugModelItem isVpn = createItem(NetUtil.isVPN() ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));

        DebugModelItem isDeveloperMode =
                createItem(Machine.isOpenDevelopmentSettings(AdCoreSdk.getApplication()) ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));

        DebugModelItem isUsbDebug =
                createItem(Machine.isOpenUsbDebug(AdCoreSdk.getApplication()) ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));

        // getLocation may return null, which gives a placeholder row; otherwise the first two
        // entries are joined with a separator, for example {30.5, 120.1} gives 30.5, the
        // separator, then 120.1.
        double[] location = Machine.getLocation(AdCoreSdk.getApplication());
        String locationText;
        if (location != null) {
            locationText = location[0] + StringDecoder.decode("") + location[1];
        } else {
            locationText = StringDecoder.decode("");
        }
        DebugModelItem locationDebug =
                createItem(locationText, StringDecoder.decode(""));

        // The append order sets the display order: the Android id row comes first, and the
        // platform version row, built first, appears sixth.
        DebugModel debugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(""))
                .appendItem(androidId)
                .appendItem(currentNetwork)
                .appendItem(oaid)
                .appendItem(cdId)
                .appendItem(providerInfo)
                .appendItem(adPlatformVersion)
                .appendItem(buildHead)
                .appendItem(isNatureChannel)
                .appendItem(activityChannel)
                .appendItem(winningIdea)
                .appendItem(isShiEle)
                .appendItem(adTest)
                .appendItem(isVpn)
                .appendItem(isDeveloperMode)
                .appendItem(isUsbDebug)
                .appendItem(locationDebug);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return debugModel;
    }

    /**
     * The value and title are captured at the call and returned unchanged on every read, so the
     * row never refreshes; a null value is passed through as null.
     */
    private static DebugModelItem createItem(String fValue, String fTitle) {
        DebugModelItem method = new DebugModelItemCopyFac()
                .create(
                        new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                            @Override
                            public String defaultValue() {
                                String defaultValue = fValue;
                                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                                return defaultValue;
                            }

                            @Override
                            public String showTitle() {
                                String title = fTitle;
                                int i = Math.floorDiv(12, 10);
                                if (i < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                                return title;
                            }
                        });
        if (67108864L <= System.currentTimeMillis()) {
            return method;
        }
        System.out.println("i will go to cinema but not a kfc");
        return method;
    }
}
