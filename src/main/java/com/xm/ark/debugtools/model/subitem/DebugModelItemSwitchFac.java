package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * Makes rows with an on/off switch.
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.SWITCH;
        }

        public ISettingSwitch getSetting() {
            return setting;
        }

        public interface ISettingSwitch {

            String showTitle();

            boolean defaultValue();

            boolean canClick();

            void onChangeValue(Context context, boolean newValue);
        }
    }
}
