package com.xm.ark.debugtools.model.subitem;

/**
 * Makes rows with a change button that runs an action.
 */
public class DebugModelItemChangeFac {

    public DebugModelItem create(String showTitle, Runnable action) {
        return new DebugModelItemChange(showTitle, action);
    }

    public static class DebugModelItemChange extends DebugModelItem {

        private final String showTitle;
        private final Runnable action;

        DebugModelItemChange(String showTitle, Runnable action) {
            this.showTitle = showTitle;
            this.action = action;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.CHANGE;
        }

        public String getShowTitle() {
            return showTitle;
        }

        public Runnable getAction() {
            return action;
        }
    }
}
