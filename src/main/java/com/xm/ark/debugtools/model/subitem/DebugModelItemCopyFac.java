package com.xm.ark.debugtools.model.subitem;

/**
 * Makes rows that show a value that can be copied.
 */
public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        private final ISettingCopy setting;
        private UpdateListener updateListener = () -> {
        };

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.COPY;
        }

        public ISettingCopy getSetting() {
            return setting;
        }

        /** tells the row's view to read the value again */
        public UpdateListener getUpdateListener() {
            return updateListener;
        }

        public void setUpdateListener(UpdateListener updateListener) {
            this.updateListener = updateListener;
        }

        public interface ISettingCopy {

            String showTitle();

            String defaultValue();
        }

        public interface UpdateListener {

            void update();
        }
    }
}
