package com.xm.ark.debugtools.model.subitem;

/**
 * Makes rows with a button button that runs an action.
 */
public class DebugModelItemButtonFac {

    public DebugModelItem create(String showTitle, Runnable action) {
        return new DebugModelItemButton(showTitle, action);
    }

    public static class DebugModelItemButton extends DebugModelItem {

        private final String showTitle;
        private final Runnable action;

        DebugModelItemButton(String showTitle, Runnable action) {
            this.showTitle = showTitle;
            this.action = action;
        }

        @Override
        public ItemType getItemType() {
            return ItemType.BUTTON;
        }

        public String getShowTitle() {
            return showTitle;
        }

        public Runnable getAction() {
            return action;
        }
    }
}
