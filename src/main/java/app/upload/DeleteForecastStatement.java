package app.upload;

import app.selralia.norlario.db.BatteryRoomDatabase;

import p0.e_2;

/**
 * Kind 0 deletes a forecast by forecastTime; any other kind deletes a model by sample_time. Both
 * match exactly.
 */
public final class DeleteForecastStatement extends e_2 {
  public DeleteForecastStatement(BatteryRoomDatabase database, int kind) {
    super(database, 0);
    this.kind = kind;
  }

  @Override
  public final String l() {
    switch (this.kind) {
      case 0:
        return "DELETE FROM `charge_forecast` WHERE `forecastTime` = ?";
      default:
        // sample_time holds the model's modelId.
        return "DELETE FROM `charge_model` WHERE `sample_time` = ?";
    }
  }

  public final int kind;
}
