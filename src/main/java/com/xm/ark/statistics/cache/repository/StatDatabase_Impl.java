/*
 * Room's concrete implementation of StatDatabase at schema version 1, with a single table for the
 * Stat entity. createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite helper
 * factory, so table creation, opening, migration hooks and schema validation run through the
 * delegate when the database is first opened. createInvalidationTracker registers that one table
 * for change tracking, and clearAllTables empties it inside a transaction. statDao lazily builds a
 * single StatDaoImpl bound to this database and hands the same instance to every later caller.
 */
package com.xm.ark.statistics.cache.repository;

import static com.obraren.step_obraren.StringDecoder.decode;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatDatabase_Impl extends StatDatabase {
  // Volatile so the unsynchronized null check in statDao sees a fully built instance published by
  // another thread.
  private volatile StatDao _statDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) must match the version in the @Database annotation; the two trailing decode
    // arguments are the identity hash and legacy hash Room compares against the stored schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Four statements build the schema when the file is first created; they run before
        // onCreate notifies callbacks.
        _db.execSQL(decode(""));
        _db.execSQL(decode(""));
        _db.execSQL(decode(""));
        _db.execSQL(decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // A single statement removes the schema during a destructive migration, and each
        // registered callback is then notified with the same database.
        _db.execSQL(decode(""));
        for (int i=0;i<10;i++){}
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onDestructiveMigration(_db);
          }
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        for (int i=0;i<10;i++){}
        // Callbacks run only after createAllTables, so they see the finished schema.
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onCreate(_db);
          }
        }
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored before the invalidation tracker is initialised and before
        // callbacks run, since both may use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onOpen(_db);
          }
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Sync triggers are dropped before migrations run, so a migration that alters tables is
        // not blocked by them.
        DBUtil.dropFtsSyncTriggers(_db);
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape of the table: seven columns, where the first is the sole primary key
        // (position 1) and not null, the next three allow null and the last three are not null.
        final HashMap<String, TableInfo.Column> _columnsStat_transient = new HashMap<String, TableInfo.Column>(7);
        _columnsStat_transient.put(decode(""), new TableInfo.Column(decode(""), decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStat_transient.put(decode(""), new TableInfo.Column(decode(""), decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStat_transient.put(decode(""), new TableInfo.Column(decode(""), decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStat_transient.put(decode(""), new TableInfo.Column(decode(""), decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStat_transient.put(decode(""), new TableInfo.Column(decode(""), decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStat_transient.put(decode(""), new TableInfo.Column(decode(""), decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStat_transient.put(decode(""), new TableInfo.Column(decode(""), decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStat_transient = new HashSet<TableInfo.ForeignKey>(0);
        // One unique index over a single column is expected; its name and column come from decode.
        final HashSet<TableInfo.Index> _indicesStat_transient = new HashSet<TableInfo.Index>(1);
        _indicesStat_transient.add(new TableInfo.Index(decode(""), true, Arrays.asList(decode(""))));
        final TableInfo _infoStat_transient = new TableInfo(decode(""), _columnsStat_transient, _foreignKeysStat_transient, _indicesStat_transient);
        // The live schema is read from the open database and compared in full, so any change in
        // column, type, nullability, key or index makes the two unequal.
        final TableInfo _existingStat_transient = TableInfo.read(_db, decode(""));
        if (! _infoStat_transient.equals(_existingStat_transient)) {
          if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
          }
          // The failure message joins the expected and the found table info, letting
          // RoomOpenHelper report both when validation fails.
          return new RoomOpenHelper.ValidationResult(false, decode("") + _infoStat_transient + decode("") + _existingStat_transient);
        }
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
        // A true result with no message lets opening proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, decode(""), decode(""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is built by the configured factory, so tests or custom SQLite backends can supply
    // their own implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);for (int i=0;i<10;i++){}
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views; the tracker
    // watches only the one table named by decode.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    InvalidationTracker _invalidationTracker_transient = new InvalidationTracker(this, _shadowTablesMap, _viewTables, decode(""));
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return _invalidationTracker_transient;
  }

  @Override
  public void clearAllTables() {
    // Clearing runs blocking SQL, so it is rejected on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction and is committed only if it completes; endTransaction
      // in the finally block then rolls back on failure.
      super.beginTransaction();
      _db.execSQL(decode(""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The cursor is closed at once, as the statement is executed only for its side effect on the
      // database.
      _db.query(decode("")).close();
      // The last statement is skipped while the connection is still inside a transaction, for
      // example when the caller holds an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL(decode(""));
      }
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist at version 1, so the list is empty.
    List list = Arrays.asList(new Migration[0]);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return list;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    Set set = new HashSet<Class<? extends AutoMigrationSpec>>();
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return set;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // StatDao maps to the list StatDaoImpl.emptyClassList returns, which Room checks against the
    // converters supplied in the builder.
    _typeConvertersMap.put(StatDao.class, StatDaoImpl.emptyClassList());
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return _typeConvertersMap;
  }

  @Override
  public StatDao statDao() {
    // Fast path without locking once the DAO exists; correctness relies on the volatile field.
    if (_statDao != null) {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return _statDao;
    }
    synchronized(this) {
      try {
        // Second check inside the lock, so two threads racing past the first check still create
        // only one StatDaoImpl.
        if(_statDao == null) {
          _statDao = new StatDaoImpl(this);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
        return _statDao;
      } catch (Throwable e) {
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
        throw e;
      }
    }
  }
}
