/*
 * Room migration that creates the sample, model and forecast tables. Kind 0 adds battery_sample
 * and charge_model, and any other kind adds charge_forecast. IF NOT EXISTS leaves a table that is
 * already present untouched.
 */
package app.upload;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SchemaCreator extends Migration {
  public final void migrate(SupportSQLiteDatabase db) {
    switch (this.kind) {
      case 0:
        db.execSQL("CREATE TABLE IF NOT EXISTS `battery_sample` (`sample_time` INTEGER NOT NULL, `relative_time` INTEGER NOT NULL, `level` REAL NOT NULL, PRIMARY KEY(`sample_time`, `relative_time`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `charge_model` (`sample_time` INTEGER NOT NULL, `factor_a` REAL NOT NULL, `factor_b` REAL NOT NULL, `factor_c` REAL NOT NULL, `proximity` REAL NOT NULL, PRIMARY KEY(`sample_time`))");
        return;
      default:
        // proximity and modelId have no NOT NULL, which matches the bindNull calls in
        // SampleInsertStatement.
        db.execSQL("CREATE TABLE IF NOT EXISTS `charge_forecast` (`timeLeft` INTEGER NOT NULL, `proximity` REAL, `modelId` INTEGER, `forecastTime` INTEGER NOT NULL, PRIMARY KEY(`forecastTime`))");
    }
  }

  public final int kind;
  public final int major;
  public final int minor;

  public SchemaCreator(int major, int minor, int kind) {
    // Room applies this migration when upgrading from version major to version minor.
    super(major, minor);
    this.kind = kind;
    this.major = major;
    this.minor = minor;
  }
}
