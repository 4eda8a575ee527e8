package com.xm.ark.debugtools.model.subitem;

/**
 * One row of a debug page.
 */
public abstract class DebugModelItem {

    public enum ItemType {
        COPY, EDIT, SWITCH, CHANGE, BUTTON
    }

    public abstract ItemType getItemType();
}
