/*
 * Stores key-value data in MMKV through a lazily created singleton, opening stores in
 * multi-process mode with an optional encryption key and an optional one-time import of old
 * SharedPreferences. Every read, write and existence check goes through getDefaultStore, which
 * calls openStore again each time. So the encryption and migration fields in effect at that moment
 * decide how the store is opened.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.obraren.step_obraren.StringDecoder;

public class MmkvManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile MmkvManager instance;

    private MmkvManager() {
    }

    public static MmkvManager getInstance() {
        if (instance == null) {
            synchronized (MmkvManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new MmkvManager();
                }
            }
        }
        return instance;
    }

    private boolean encrypted;
    private String cryptKey;
    private boolean migrateFromPrefs;
    private Application application;

    /**
     * @param key
     * @return 判断Key是否存在
     */
    public boolean containsKey(String key) {
        return getDefaultStore().contains(key);
    }

    /**
     * @param id
     * @return the MMKV instance of the given ID.
     * @brief Get the MMKV instance of the given ID.
     */
    public MMKV openStore(String id) {
        MMKV mmkv;
        // A null or empty id selects MMKV's default store; otherwise the id names a separate
        // store.
        if (TextUtils.isEmpty(id)) {
            mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE,
                    encrypted ? cryptKey : null);
        } else {
            if (encrypted) {
                mmkv = MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE, cryptKey);
            } else {
                mmkv = MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
            }
        }

        if (migrateFromPrefs) {
            // migrate old values
            SharedPreferences sp;
            if (TextUtils.isEmpty(id)) {
                sp = PreferenceManager.getDefaultSharedPreferences(application);
            } else {
                sp = application.getSharedPreferences(id, Context.MODE_PRIVATE);
            }
            if (null != mmkv) {
                mmkv.importFromSharedPreferences(sp);
                // Clearing the preferences after the import stops later opens, which happen on
                // every call, from copying the old values over newer ones. When mmkv is null,
                // nothing is imported or cleared.
                sp.edit().clear().apply();
            }
        }

        return mmkv;
    }

    /**
     * @return the MMKV instance named by {@link #defaultStoreName}.
     */
    public MMKV getDefaultStore() {
        return openStore(defaultStoreName);
    }

    //========================================= save the value in the default mmkv ========


    public void putLong3(String key, long value) {
        getDefaultStore().putLong(key, value);
    }

    public static final String defaultStoreName = StringDecoder.decode("");
    //========================================= get the value from the default mmkv ========


    public long getLong3(String key, long defaultValue) {
        return getDefaultStore().getLong(key, defaultValue);
    }

}
