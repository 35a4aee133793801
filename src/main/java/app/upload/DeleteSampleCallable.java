package app.upload;

import android.os.Bundle;

import app.selralia.norlario.db.BatteryRoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import q2.n_2;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The owner's type depends on kind: ThemedResources for 0, AppStateTracker for 1, n_2 otherwise. A
 * mismatch throws ClassCastException.
 */
public final class DeleteSampleCallable implements Callable {
  public DeleteSampleCallable(int kind, long timestamp, Object owner) {
    this.kind = kind;
    this.owner = owner;
    this.timestamp = timestamp;
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0:
        ThemedResources resources = (ThemedResources)this.owner;
        DeleteStatement ds = (DeleteStatement)resources.extra;
        BatteryRoomDatabase db = (BatteryRoomDatabase)resources.source;
        // The statement taken here goes back through release() in the outer finally, even when the
        // delete or transaction throws.
        SupportSQLiteStatement statement = ds.acquire();
        statement.bindLong(1, this.timestamp);
        try {
          db.beginTransaction();
          try {
            // If the delete throws, the transaction is not marked successful but still ends.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
          } finally {
            db.endTransaction();
          }
        } finally {
          ds.release(statement);
        }
        return Unit.INSTANCE;
      case 1:
        // Same steps as kind 0, with the statement and database taken from the tracker.
        AppStateTracker record = (AppStateTracker)this.owner;
        DeleteStatement ss = (DeleteStatement)record.second;
        BatteryRoomDatabase db2 = (BatteryRoomDatabase)record.third;
        SupportSQLiteStatement statement2 = ss.acquire();
        statement2.bindLong(1, this.timestamp);
        try {
          db2.beginTransaction();
          try {
            statement2.executeUpdateDelete();
            db2.setTransactionSuccessful();
          } finally {
            db2.endTransaction();
          }
        } finally {
          ss.release(statement2);
        }
        return Unit.INSTANCE;
    }

    // reports a fatal event with its timestamp
    Bundle data = new Bundle();
    data.putInt("fatal", 1);
    data.putLong("timestamp", this.timestamp);
    ((n_2)this.owner).k.m(data);
    // Returns null, unlike the delete kinds, which return Unit.
    return null;
  }

  public final int kind;

  public final Object owner;

  public final long timestamp;
}
