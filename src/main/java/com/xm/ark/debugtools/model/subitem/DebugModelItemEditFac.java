package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * Makes rows whose value can be edited in a dialog.
 */
public class DebugModelItemEditFac {

    public DebugModelItem create(DebugModelItemEdit.ISettingEditAdapter setting) {
        return new DebugModelItemEdit(setting);
    }

    public static DebugModelItem create(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem setEdit(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.EDIT;
        }

        public ISettingEdit getSetting() {
            return setting;
        }

        public interface ISettingEdit {

            String showTitle();

            String defaultValue();

            String editDialogTitleShow();

            String rightButtonShow();

            /** @return whether the new value was taken */
            boolean onChangeValue(Context context, String value);
        }

        /** an edit row whose dialog title and button are its title and "edit" */
        public abstract static class ISettingEditAdapter implements ISettingEdit {

            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                return "edit";
            }
        }

        /** an edit row given all its texts at once */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {

            private final String defaultValue;
            private final String showTitle;
            private final String editDialogTitle;
            private final String rightButton;

            public JumpTestISettingEdit(String defaultValue, String showTitle, String editDialogTitle, String rightButton) {
                this.defaultValue = defaultValue;
                this.showTitle = showTitle;
                this.editDialogTitle = editDialogTitle;
                this.rightButton = rightButton;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }
        }
    }
}
