package com.obraren.tool.bucket;

import android.app.Activity;

import java.util.List;

/**
 * 分桶下的页面处理开关：关闭时不处理任何页面；不需要处理的页面列表
 */
public class BucketManager {

    private static final BucketManager INSTANCE = new BucketManager();

    private boolean disabled;
    private List<Class<? extends Activity>> excludedActivities;

    public static BucketManager getInstance() {
        return INSTANCE;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public List<Class<? extends Activity>> getExcludedActivities() {
        return excludedActivities;
    }
}
