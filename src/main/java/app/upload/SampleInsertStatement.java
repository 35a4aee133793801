package app.upload;

import app.selralia.norlario.db.BatteryRoomDatabase;

import p0.e_2;
import u0.k_2;

/**
 * Kind picks the table: 0 battery_charging, 1 battery_sample, 2 charge_forecast, any other
 * charge_model. l() and p() must agree on kind.
 */
public final class SampleInsertStatement extends e_2 {
  public SampleInsertStatement(BatteryRoomDatabase database, int kind) {
    super(database, 1);
    this.kind = kind;
  }

  @Override
  public final String l() {
    switch (this.kind) {
      case 0:
        // OR IGNORE keeps the existing row on a key clash; the other three tables replace it.
        return "INSERT OR IGNORE INTO `battery_charging` (`dev_id`,`model`,`time`,`level`,`status`,`source`) VALUES (?,?,?,?,?,?)";
      case 1:
        return "INSERT OR REPLACE INTO `battery_sample` (`sample_time`,`relative_time`,`level`) VALUES (?,?,?)";
      case 2:
        return "INSERT OR REPLACE INTO `charge_forecast` (`timeLeft`,`proximity`,`modelId`,`forecastTime`) VALUES (?,?,?,?)";
      default:
        return "INSERT OR REPLACE INTO `charge_model` (`sample_time`,`factor_a`,`factor_b`,`factor_c`,`proximity`) VALUES (?,?,?,?,?)";
    }
  }

  @Override
  public final void p(k_2 statement, Object entity) {
    switch (this.kind) {
      case 0:
        BatteryChargingState value = (BatteryChargingState)entity;
        statement.f(1, value.devId);
        statement.f(2, value.deviceModel);
        statement.p(3, value.time);
        statement.m(4, value.chargeLevel);
        statement.p(5, value.batteryStatus);
        statement.f(6, value.recordSource);
        break;
      case 1:
        ChargingSample value2 = (ChargingSample)entity;
        statement.p(1, value2.sampleTime);
        statement.p(2, value2.relativeTime);
        statement.m(3, value2.level);
        break;
      case 2:
        ChargeForecast value3 = (ChargeForecast)entity;
        statement.p(1, value3.timeLeft);
        Double proximity = value3.proximity;
        // proximity and modelId may be null and then go through l(index); the charge_forecast
        // schema allows NULL in both columns.
        if (proximity == null) {
          statement.l(2);
        } else {
          statement.m(2, proximity.doubleValue());
        }
        Long modelid = value3.modelId;
        if (modelid == null) {
          statement.l(3);
        } else {
          statement.p(3, modelid.longValue());
        }
        statement.p(4, value3.forecastTime);
        break;
      default:
        ChargeModel value4 = (ChargeModel)entity;
        // modelId fills the sample_time column, which is charge_model's primary key.
        statement.p(1, value4.modelId);
        statement.m(2, value4.factorA);
        statement.m(3, value4.factorB);
        statement.m(4, value4.factorC);
        // ChargeModel.proximity is a primitive, so this column is never bound as null.
        statement.m(5, value4.proximity);
        break;
    }
  }

  public final int kind;
}
