/*
 * Room deletion adapter that removes one entity by its primary key. Kind 0 targets charge_forecast
 * rows and any other kind targets charge_model rows.
 */
package app.upload;

import app.selralia.norlario.db.BatteryRoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteForecastStatement extends EntityDeletionOrUpdateAdapter {
  public DeleteForecastStatement(BatteryRoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        return "DELETE FROM `charge_forecast` WHERE `forecastTime` = ?";
      default:
        // In the charge_model table, the sample_time column holds the model id, which bind
        // supplies below.
        return "DELETE FROM `charge_model` WHERE `sample_time` = ?";
    }
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    switch (this.kind) {
      case 0:
        // The entity must match kind, here a ChargeForecast, or the cast throws.
        statement.bindLong(1, ((ChargeForecast)entity).forecastTime);
        break;
      default:
        statement.bindLong(1, ((ChargeModel)entity).modelId);
        break;
    }
  }

  public final int kind;
}
