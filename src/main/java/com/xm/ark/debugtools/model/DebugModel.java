package com.xm.ark.debugtools.model;

import android.content.Context;

import com.xm.ark.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One tile of the debug panel: a title and either a page of items or an action run on click.
 */
public class DebugModel {

    private static final AtomicLong sNextTag = new AtomicLong(1);

    public String showTitle;
    private final long debugModelTag;
    private final Runnable clickAction;
    private final List<DebugModelItem> debugModelItems = new ArrayList<>();

    private DebugModel(String showTitle, Runnable clickAction) {
        this.showTitle = showTitle;
        this.clickAction = clickAction;
        this.debugModelTag = sNextTag.getAndIncrement();
    }

    public static DebugModel newDebugModel(Context context, String showTitle) {
        return new DebugModel(showTitle, null);
    }

    /** a tile that runs the action instead of opening a page */
    public static DebugModel newDebugModel(Context context, String showTitle, Runnable clickAction) {
        return new DebugModel(showTitle, clickAction);
    }

    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            debugModelItems.add(item);
        }
        return this;
    }

    public long getDebugModelTag() {
        return debugModelTag;
    }

    public List<DebugModelItem> getDebugModelItems() {
        return debugModelItems;
    }

    public Runnable getClickAction() {
        return clickAction;
    }
}
