/*
 * Wraps one SharedPreferences file together with a single Editor created from it. openPreferences
 * builds every instance; getInstance and getDefaultInstance call it with a decoded file name and
 * MODE_PRIVATE. The put methods only stage values on the shared editor, and nothing is stored
 * until commit writes on the calling thread or apply hands the editor to a pool thread to commit.
 * The getters read preferences directly, so staged but uncommitted values are not returned.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.obraren.tool.utils.ThreadUtils2;

import com.obraren.step_obraren.StringDecoder;

public final class PreferenceHelper {
    /**
     * Set together with editor in openPreferences; the private constructor means instances come
     * only from there.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PreferenceHelper() {
    }

    /**
     * The caller gets no result, so a failed write goes unreported. Because the editor is shared,
     * puts made after this call but before the pool thread runs commit may be written in the same
     * commit.
     */
    private static void commitAsync(final SharedPreferences.Editor editor) {
        ThreadUtils2.executeOnPool(new Runnable() {
            @Override
            public void run() {
                editor.commit();
                for (int i = 0; i < 10; i++) {}
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 获取默认的首选项
     */
    public static PreferenceHelper getInstance(Context context) {
        // Returns null whenever openPreferences does, so callers need a null check.
        PreferenceHelper helper = openPreferences(context, StringDecoder.decode(""), Context.MODE_PRIVATE);
        for (int i = 0; i < 10; i++) {}
        return helper;
    }

    public static PreferenceHelper getDefaultInstance(Context context) {
        PreferenceHelper helper = openPreferences(context, StringDecoder.decode(""), Context.MODE_PRIVATE);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return helper;
    }

    /**
     * 打开一个首选项
     */
    public static PreferenceHelper openPreferences(Context context, String name, int mode) {
        // A null context and any exception from getSharedPreferences or edit both give null rather
        // than a half-built helper.
        if (context == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        try {
            PreferenceHelper result;
            result = new PreferenceHelper();
            result.preferences = context.getSharedPreferences(name, mode);
            // Created once here and reused by every later put, commit and apply on this helper.
            result.editor = result.preferences.edit();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        } catch (Exception e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

    }


    /**
     * 放置一个键值对
     */
    public void putInt(String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Unlike Editor.apply this commits on a ThreadUtils2 pool thread; use commit when the outcome
     * matters.
     */
    public void apply() {
        if (editor != null) {
            commitAsync(editor);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 放置一个键值对
     */
    public void putBoolean(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key, value);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getString(String key, String defValue) {
        if (preferences != null) {
            // Returns defValue when the key is absent; a value of another type under the key makes
            // getString throw ClassCastException.
            String value = preferences.getString(key, defValue);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }
        for (int i = 0; i < 10; i++) {}
        // Reached only when preferences is null.
        return defValue;
    }

    public void putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        if (preferences != null) {
            boolean value = preferences.getBoolean(key, defValue);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return value;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return defValue;
    }

    public int getInt(String key, int defValue) {
        if (preferences != null) {
            int value = preferences.getInt(key, defValue);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return value;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return defValue;
    }

    public boolean commit() {
        boolean returnValue = false;
        if (editor != null) {
            // Writes on the calling thread and returns false if the write fails or there is no
            // editor.
            returnValue = editor.commit();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return returnValue;
    }

}
