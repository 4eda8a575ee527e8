/*
 * Lazily builds one Room StatDatabase per process and hands out the database and its StatDao. The
 * database name is a fixed prefix plus the current process name after two pattern replacements, so
 * the name follows the process that opens it. Creation uses double-checked locking on the class.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;
import android.os.Build;

import androidx.room.Room;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

public class StatDatabaseHolder {
    private final StatDatabase database;
    private static volatile StatDatabaseHolder instance;

    /**
     * Reads the application context from the module service, and falls back to the package name
     * when the process name cannot be read, so replaceAll never receives null.
     */
    private StatDatabaseHolder() {
        Context context = ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
        String processName = AppUtils.getCurProcessName(context);
        if (processName == null) {
            processName = context.getPackageName();
        }
        processName = processName.replaceAll(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""))
                .replaceAll(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""));
        String dbName = com.obraren.step_obraren.StringDecoder.decode("") + processName;
        database = Room.databaseBuilder(context, StatDatabase.class, dbName)
                .build();
    }

    public static StatDatabase getDatabase() {
        // The volatile field and the second null check under the lock together mean only one
        // holder is built, and other threads see it fully constructed; if the constructor throws,
        // instance stays null and the next call tries again.
        if (instance == null) {
            try {
                synchronized (StatDatabaseHolder.class) {
                    if (instance == null) {
                        instance = new StatDatabaseHolder();
                    }
                }
            } catch (Throwable e) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                throw e;
            }
        }
        StatDatabase db = instance.database;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return db;
    }

    /**
     * Goes through getDatabase on every call, so the DAO always comes from the shared database.
     */
    public static StatDao getDao() {
        StatDao dao = getDatabase().statDao();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dao;
    }
}
