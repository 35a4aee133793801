package app.upload;

import u0.c_2;

/**
 * Kind 0 creates battery_sample and charge_model; any other kind creates charge_forecast. major
 * and minor are stored but not read here.
 */
public final class SchemaCreator {
  public final void createTables(c_2 db) {
    switch (this.kind) {
      case 0:
        // Composite key, so a replacing insert only overwrites a sample with the same sample_time
        // and relative_time pair.
        db.h("CREATE TABLE IF NOT EXISTS `battery_sample` (`sample_time` INTEGER NOT NULL, `relative_time` INTEGER NOT NULL, `level` REAL NOT NULL, PRIMARY KEY(`sample_time`, `relative_time`))");
        db.h("CREATE TABLE IF NOT EXISTS `charge_model` (`sample_time` INTEGER NOT NULL, `factor_a` REAL NOT NULL, `factor_b` REAL NOT NULL, `factor_c` REAL NOT NULL, `proximity` REAL NOT NULL, PRIMARY KEY(`sample_time`))");
        return;
      default:
        // proximity and modelId are the only nullable columns here.
        db.h("CREATE TABLE IF NOT EXISTS `charge_forecast` (`timeLeft` INTEGER NOT NULL, `proximity` REAL, `modelId` INTEGER, `forecastTime` INTEGER NOT NULL, PRIMARY KEY(`forecastTime`))");
    }
  }

  public final int kind;
  public final int major;
  public final int minor;

  public SchemaCreator(int major, int minor, int kind) {
    this.kind = kind;
    this.major = major;
    this.minor = minor;
  }
}
