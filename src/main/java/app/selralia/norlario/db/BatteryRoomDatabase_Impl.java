/*
 * Room database backing the battery tables. createOpenHelper wraps a RoomOpenHelper delegate at
 * schema version 3 and hands table creation and schema checks to TaggedHolder. It names the four
 * tables battery_charging, battery_sample, charge_model and charge_forecast for dropping, clearing
 * and change tracking. The three DAOs are built lazily, one per database object, through
 * double-checked locking on this. clearAllTables empties all four tables in a single transaction
 * off the main thread.
 */
package app.selralia.norlario.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.norlario.util.TaggedHolder;
import app.upload.BatteryChargingDao;
import app.upload.ChargeModelDao;
import app.upload.ForecastDao;
import java.util.HashMap;

/** Room's generated implementation, written out by hand. */
public final class BatteryRoomDatabase_Impl extends BatteryRoomDatabase {
  /**
   * Volatile so a DAO assigned inside the lock is seen by threads that read it without the lock.
   */
  private volatile BatteryChargingDao _batteryChargingDao;

  private volatile ForecastDao _forecastDao;

  private volatile ChargeModelDao _chargeModelDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 3 must match the end of the migration chain 1→2, 2→3 that the builder adds.
    // Otherwise Room cannot open an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        TaggedHolder.createTables(db);
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Room calls this when it rebuilds the database instead of migrating. Each table must be
        // listed here or it survives the rebuild.
        db.execSQL("DROP TABLE IF EXISTS `battery_charging`");
        db.execSQL("DROP TABLE IF EXISTS `battery_sample`");
        db.execSQL("DROP TABLE IF EXISTS `charge_model`");
        db.execSQL("DROP TABLE IF EXISTS `charge_forecast`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open database must be stored before the invalidation tracker starts, since queries
        // and tracking run against mDatabase.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before the migrations, so full-text sync triggers do not fire while tables change.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Room calls this after creation or migration. A failed result makes opening the database
        // fail instead of running on a mismatched schema.
        return TaggedHolder.validateSchema(db);
      }
    }, "7dd47bb8872e09bae4093f0f988f4549");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean no shadow tables and no views. Observers are told about writes to
    // these four tables.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "battery_charging", "battery_sample", "charge_model", "charge_forecast");
  }

  @Override
  public void clearAllTables() {
    // Blocking work like this must not run on the main thread, so the call throws there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `battery_charging`");
      _db.execSQL("DELETE FROM `battery_sample`");
      _db.execSQL("DELETE FROM `charge_model`");
      _db.execSQL("DELETE FROM `charge_forecast`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, even on failure, to push the write-ahead log into the
      // main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BatteryChargingDao chargeDao() {
    // The first check skips the lock once the DAO exists. The second, under the lock, stops two
    // threads from both creating one.
    if (_batteryChargingDao == null) {
      synchronized (this) {
        if (_batteryChargingDao == null) {
          _batteryChargingDao = new BatteryChargingDao(this);
        }
      }
    }
    return _batteryChargingDao;
  }

  @Override
  public ForecastDao forecastDao() {
    if (_forecastDao == null) {
      synchronized (this) {
        if (_forecastDao == null) {
          _forecastDao = new ForecastDao(this);
        }
      }
    }
    return _forecastDao;
  }

  @Override
  public ChargeModelDao modelDao() {
    if (_chargeModelDao == null) {
      synchronized (this) {
        if (_chargeModelDao == null) {
          _chargeModelDao = new ChargeModelDao(this);
        }
      }
    }
    return _chargeModelDao;
  }
}
