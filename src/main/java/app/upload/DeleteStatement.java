/*
 * Room shared statement whose delete query is chosen by kind. Kind 1 matches one exact
 * sample_time, and the other kinds delete every row whose time column is below the bound value.
 * Callers bind that value to placeholder 1.
 */
package app.upload;

import app.selralia.norlario.db.BatteryRoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteStatement extends SharedSQLiteStatement {
  public DeleteStatement(BatteryRoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        return "DELETE FROM battery_charging WHERE time < ?";
      case 1:
        return "DELETE FROM battery_sample WHERE sample_time = ?";
      case 2:
        return "DELETE FROM battery_sample WHERE sample_time < ?";
      case 3:
        return "DELETE FROM charge_forecast where forecastTime < ?";
      default:
        // Any kind above 3 falls here and prunes charge_model.
        return "DELETE FROM charge_model WHERE  sample_time < ?";
    }
  }

  public final int kind;
}
