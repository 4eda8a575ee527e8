/*
 * Builds a debug panel of six editable entries and returns them as one DebugModel for the given
 * activity. Each entry comes from DebugModelItemEditFac, either as a JumpTestISettingEdit seeded
 * with the Android ID or as an anonymous ISettingEdit that supplies its own default value, titles,
 * button label and change handler. The change handlers are where edits take effect: two append a
 * value through DebugLogWriter, two persist a value through PropertyStore, one hands the user ID
 * to the SDK's inner buy service, and one only shows a toast. Each handler returns true when it
 * accepts an edit and false when it rejects it.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringDecoder;

/**
 * 基础信息编辑类
 */
public class InformationEdit {

    /**
     * 创建一个基础信息编辑界面对象
     *
     * @param activity 上下文
     * @return 基础信息调试模型
     */
    public static DebugModel createModel(Activity activity) {
        // The Android ID is read once, when the model is built, and becomes the starting value of
        // the first two entries.
        String androidId = Machine.getAndroidId(AdCoreSdk.getApplication());
        DebugModelItem deviceAndroidIdItem = DebugModelItemEditFac.create(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                // An input equal to the decoded constant is replaced by the device Android ID from
                // the context; any other input, including an empty one, is appended to the log
                // unchanged.
                DebugLogWriter.appendLog(StringDecoder.decode("").equals(value) ? Machine.getDeviceAndroidId(context) : value);
                ToastUtils.showShort(StringDecoder.decode(""));
                // Returns true for every input, so this entry never rejects an edit.
                return true;
            }
        });
        // Starts from the same Android ID as the first entry, but its handler also fills in a
        // value when the input is empty.
        DebugModelItem versionCodeItem = DebugModelItemEditFac.create(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(androidId, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) {
            @Override
            public boolean onChangeValue(Context context, String value) {

                //输入特定值时使用设备 androidId，输入为空时以当前时间生成一个值
                if (StringDecoder.decode("").equals(value)) {
                    value = Machine.getDeviceAndroidId(context);
                } else if (TextUtils.isEmpty(value)) {
                    // An empty input becomes the decoded prefix followed by the current time in
                    // milliseconds, so each empty submission logs a new, time-based value.
                    value = StringDecoder.decode("") + System.currentTimeMillis();
                }

                DebugLogWriter.appendLog(value);
                ToastUtils.showShort(StringDecoder.decode(""));

                return true;
            }
        });

        // Shows the SDK channel name as its default, but only accepts input that parses as a whole
        // number before storing it.
        DebugModelItem channelNameItem = new DebugModelItemEditFac().setEdit(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return AdCoreSdk.getChannelName();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                try {
                    // Parsing only validates the input: a non-numeric, empty or null value throws
                    // NumberFormatException and falls through to return false, e.g. "12a" is
                    // rejected while "12" is stored.
                    Integer.parseInt(value);

                    if (!TextUtils.isEmpty(value)) {

                        // An input equal to the decoded constant is stored as an empty string
                        // rather than as itself.
                        if (StringDecoder.decode("").equals(value)) {
                            value = "";
                        }
                        // PropertyStore appends the product ID to this key, so the value is kept
                        // per product, and it writes nothing unless debug mode and the checked
                        // permission both hold.
                        PropertyStore.getInstance().putProperty(StringDecoder.decode(""), value);
                        ToastUtils.showShort(StringDecoder.decode(""));
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Shows the product ID after AdCoreSdk.processText as its default; its handler displays
        // the processed form of the entered value and stores nothing.
        DebugModelItem buyName = new DebugModelItemEditFac().setEdit(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                String processText = AdCoreSdk.processText(AdCoreSdk.getPrdid());
                return processText;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                try {
                    // The entered value goes through the same processText transformation as the
                    // default, and the result is shown in the toast.
                    String processPrdId = AdCoreSdk.processText(value);
                    ToastUtils.showShort(StringDecoder.decode("") + processPrdId);
                    String buyUrlResult = StringDecoder.decode("") + value + StringDecoder.decode("") + processPrdId;
                    return true;
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(StringDecoder.decode(""));
                    return false;
                }

            }

        });

        // Defaults to the user ID held by the inner buy service, or to the device Android ID when
        // that ID is empty.
        DebugModelItem userIdItem = new DebugModelItemEditFac().setEdit(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                String value = AdCoreSdk.getInnerBuyService().getUserId();
                if (TextUtils.isEmpty(value)) {
                    value = Machine.getDeviceAndroidId(AdCoreSdk.getApplication());
                }
                return value;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Only a non-empty value reaches setUserId; an empty one shows a toast and is
                // rejected with false.
                if (!TextUtils.isEmpty(value)) {
                    AdCoreSdk.getInnerBuyService().setUserId(value);
                    return true;
                }
                ToastUtils.showShort(StringDecoder.decode(""));
                return false;
            }

        });

        // Defaults to the app version code from the scene-ad module service, turned into a string
        // by concatenating it with an empty string.
        DebugModelItem adXmlVersionModel = new DebugModelItemEditFac().setEdit(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                String prefInt = ModuleService.getService(IModuleSceneAdService.class).getAppVersionCode() + "";
                return prefInt;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode("");
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                try {
                    // The value must parse as an int, e.g. "105" is stored but "1.0.5" throws and
                    // returns false; the original string, not the parsed number, is what gets
                    // stored.
                    int version = Integer.parseInt(value);
                    if (!TextUtils.isEmpty(value)) {
                        PropertyStore.getInstance().putProperty(StringDecoder.decode(""), value);
                        ToastUtils.showShort(StringDecoder.decode(""));
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Entries are shown in the order they are appended, starting with the two Android ID
        // entries.
        return DebugModel.newDebugModel(activity,
                StringDecoder.decode(""))
                .appendItem(deviceAndroidIdItem)
                .appendItem(versionCodeItem)
                .appendItem(channelNameItem).appendItem(buyName).appendItem(userIdItem)
                .appendItem(adXmlVersionModel);
    }
}
