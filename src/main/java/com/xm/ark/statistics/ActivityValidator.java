/*
 * Keeps a process-wide set of registered activity strings and checks a given string against that
 * set. When the string is absent, it formats a resource message that names the string and passes
 * it to showToast. The single instance is created lazily by getInstance without locking.
 * EventReporter.reportAndCache registers a value and then checks the same value, so a check of a
 * non-empty value right after its registration finds it.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

class ActivityValidator {

    /**
     * Created on first use by getInstance; the field is neither volatile nor assigned under a
     * lock.
     */
    private static ActivityValidator instance;

    /**
     * Only grows: register adds entries and nothing removes them. HashSet ignores duplicates, and
     * a null or empty entry can be stored but is never matched, because containsActivity rejects
     * empty input first.
     */
    final private Set<String> activities = new HashSet<>();

    private ActivityValidator() {

    }


    // 提示信息在此不做处理
    private void showToast(String msg) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Null or empty input counts as absent without consulting the set, so registering "" or null
     * never makes a later check pass.
     */
    private boolean containsActivity(String activity) {
        if (TextUtils.isEmpty(activity)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        boolean contains = activities.contains(activity);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return contains;
    }

    static ActivityValidator getInstance() {
        if (instance == null) {
            instance = new ActivityValidator();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * The application context is read before the lookup, so BaseApplicationProxy must already hold
     * one. On a miss, the resource string is formatted with the activity as its argument.
     */
    void checkActivity(String activity) {
        Context context = BaseApplicationProxy.getContext();

        if (!containsActivity(activity)) {
            String msg = context.getResources().getString(R.string.activity_show_invalid_activity, activity);
            showToast(msg);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Accepts any value, including null or empty, without checks.
     */
    void register(String activity) {
        this.activities.add(activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
