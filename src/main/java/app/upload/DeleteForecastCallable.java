/*
 * Runs one timestamp-keyed delete inside a transaction on the DAO's database and returns Unit.
 * Kind 0 uses the DAO's firstDeleteStatement and any other kind uses secondDeleteStatement. In
 * both paths the timestamp is bound to the statement's only placeholder, and the statement is
 * released in a finally block.
 */
package app.upload;

import app.selralia.norlario.db.BatteryRoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteForecastCallable implements Callable {
  public DeleteForecastCallable(ForecastDao dao, long timestamp, int kind) {
    this.kind = kind;
    this.owner = dao;
    this.timestamp = timestamp;
  }

  @Override
  public final Object call() {
    // Only case 0 returns from inside the switch. Every other kind falls through to the code after
    // it.
    switch (this.kind) {
      case 0:
        ForecastDao dao = this.owner;
        DeleteStatement ss = dao.firstDeleteStatement;
        BatteryRoomDatabase db2 = dao.database;
        // The acquired statement goes back through release() in the outer finally, even when the delete
        // throws.
        SupportSQLiteStatement statement2 = ss.acquire();
        statement2.bindLong(1, this.timestamp);
        try {
          db2.beginTransaction();
          try {
            statement2.executeUpdateDelete();
            // Skipped if the delete throws; endTransaction() still runs.
            db2.setTransactionSuccessful();
          } finally {
            db2.endTransaction();
          }
        } finally {
          ss.release(statement2);
        }
        return Unit.INSTANCE;
    }
    // This path handles every non-zero kind.
    ForecastDao dao2 = this.owner;
    DeleteStatement ss2 = dao2.secondDeleteStatement;
    BatteryRoomDatabase db = dao2.database;
    SupportSQLiteStatement statement = ss2.acquire();
    statement.bindLong(1, this.timestamp);
    try {
      db.beginTransaction();
      try {
        statement.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      // Release runs even when beginTransaction or the delete throws, so the shared statement is
      // always handed back.
      ss2.release(statement);
    }
    return Unit.INSTANCE;
  }

  public final int kind;

  public final ForecastDao owner;

  public final long timestamp;
}
