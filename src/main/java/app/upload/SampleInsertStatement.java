/*
 * Room insertion adapter that writes one entity of the table chosen by kind. The bind indices
 * follow the column order in each query.
 */
package app.upload;

import app.selralia.norlario.db.BatteryRoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Kind picks the table: 0 battery_charging, 1 battery_sample, 2 charge_forecast, any other
 * charge_model. createQuery() and bind() must agree on kind.
 */
public final class SampleInsertStatement extends EntityInsertionAdapter {
  public SampleInsertStatement(BatteryRoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        // OR IGNORE keeps the existing row when an insert clashes with a constraint, and the new
        // row is dropped.
        return "INSERT OR IGNORE INTO `battery_charging` (`dev_id`,`model`,`time`,`level`,`status`,`source`) VALUES (?,?,?,?,?,?)";
      case 1:
        // OR REPLACE overwrites the row that has the same (sample_time, relative_time) key.
        return "INSERT OR REPLACE INTO `battery_sample` (`sample_time`,`relative_time`,`level`) VALUES (?,?,?)";
      case 2:
        return "INSERT OR REPLACE INTO `charge_forecast` (`timeLeft`,`proximity`,`modelId`,`forecastTime`) VALUES (?,?,?,?)";
      default:
        // The model id goes into the sample_time column, its primary key.
        return "INSERT OR REPLACE INTO `charge_model` (`sample_time`,`factor_a`,`factor_b`,`factor_c`,`proximity`) VALUES (?,?,?,?,?)";
    }
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    switch (this.kind) {
      case 0:
        BatteryChargingState value = (BatteryChargingState)entity;
        statement.bindString(1, value.devId);
        statement.bindString(2, value.deviceModel);
        // DeleteStatement kind 0 prunes this table by comparing this time value.
        statement.bindLong(3, value.time);
        statement.bindDouble(4, value.chargeLevel);
        statement.bindLong(5, value.batteryStatus);
        statement.bindString(6, value.recordSource);
        break;
      case 1:
        ChargingSample value2 = (ChargingSample)entity;
        statement.bindLong(1, value2.sampleTime);
        statement.bindLong(2, value2.relativeTime);
        statement.bindDouble(3, value2.level);
        break;
      case 2:
        ChargeForecast value3 = (ChargeForecast)entity;
        statement.bindLong(1, value3.timeLeft);
        Double proximity = value3.proximity;
        // proximity and modelId may be null and then go through bindNull(index); the charge_forecast
        // schema allows NULL in both columns.
        if (proximity == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, proximity.doubleValue());
        }
        Long modelid = value3.modelId;
        if (modelid == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, modelid.longValue());
        }
        // forecastTime is the primary key, so a later forecast with the same time replaces the
        // earlier one.
        statement.bindLong(4, value3.forecastTime);
        break;
      default:
        ChargeModel value4 = (ChargeModel)entity;
        // ChargeModel.modelId fills sample_time, matching how DeleteForecastStatement deletes
        // these rows.
        statement.bindLong(1, value4.modelId);
        statement.bindDouble(2, value4.factorA);
        statement.bindDouble(3, value4.factorB);
        statement.bindDouble(4, value4.factorC);
        statement.bindDouble(5, value4.proximity);
        break;
    }
  }

  public final int kind;
}
