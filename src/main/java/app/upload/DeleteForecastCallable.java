package app.upload;

import app.selralia.norlario.db.BatteryRoomDatabase;

import java.util.concurrent.Callable;

import A4.x_2;
import u0.k_2;

/**
 * Kind 0 uses firstDeleteStatement; every other kind uses secondDeleteStatement. Both run against
 * dao.database.
 */
public final class DeleteForecastCallable implements Callable {
  public DeleteForecastCallable(ForecastDao dao, long timestamp, int kind) {
    this.kind = kind;
    this.owner = dao;
    this.timestamp = timestamp;
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0:
        ForecastDao dao = this.owner;
        DeleteStatement ss = (DeleteStatement)dao.firstDeleteStatement;
        BatteryRoomDatabase db2 = (BatteryRoomDatabase)dao.database;
        // The acquired statement goes back through n() in the outer finally, even when the delete
        // throws.
        k_2 statement2 = ss.a();
        statement2.p(1, this.timestamp);
        try {
          db2.e();
          try {
            statement2.b();
            // Skipped if b() throws; n() still ends the transaction.
            db2.p();
          } finally {
            db2.n();
          }
        } finally {
          ss.n(statement2);
        }
        return x_2.a;
    }
    // Reached for every kind except 0.
    ForecastDao dao2 = this.owner;
    DeleteStatement ss2 = (DeleteStatement)dao2.secondDeleteStatement;
    BatteryRoomDatabase db = (BatteryRoomDatabase)dao2.database;
    k_2 statement = ss2.a();
    statement.p(1, this.timestamp);
    try {
      db.e();
      try {
        statement.b();
        db.p();
      } finally {
        db.n();
      }
    } finally {
      ss2.n(statement);
    }
    return x_2.a;
  }

  public final int kind;

  public final ForecastDao owner;

  public final long timestamp;
}
