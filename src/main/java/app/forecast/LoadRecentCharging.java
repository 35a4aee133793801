/*
 * Coroutine body that loads charging records newer than ten minutes before the call and returns
 * them as BatteryChargingState objects. Rows come ordered by dev_id, then model, then time, so
 * each device and model's readings sit together in time order. It queries synchronously through
 * the DAO's Room database and frees the cursor and query in a finally block.
 */
package app.forecast;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.selralia.norlario.db.BatteryRoomDatabase;

import app.upload.BatteryChargingDao;
import app.upload.BatteryChargingState;
import app.upload.ChargeRepository;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class LoadRecentCharging extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ForecastDataSource this$0;
    
    public LoadRecentCharging(ForecastDataSource dataSource, Continuation continuation) {
        super(2, continuation);
        this.this$0 = dataSource;
    }
    
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadRecentCharging(this.this$0, continuation);
    }
    
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadRecentCharging) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ChargeRepository repository = this.this$0.repository;
        // only charging records of the last 10 minutes
        long since = System.currentTimeMillis() - 10L * 60 * 1000;
        BatteryChargingDao chargingDao = repository.chargeDao;
        // The second argument 1 is the number of ? placeholders bound below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM battery_charging where time > ? ORDER BY dev_id, model, time", 1);
        // Placeholder positions start at 1, matching the single ? in the SQL.
        query.bindLong(1, since);
        BatteryRoomDatabase database = chargingDao.database;
        // Throws when run on the main thread unless the database permits main-thread queries.
        database.assertNotMainThread();
        Cursor cursor = database.query(query, null);
        ArrayList list;
        try {
            int devIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dev_id");
            int modelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "model");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            // Sized to the row count so the list does not regrow while filling.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String devId = cursor.getString(devIdIndex);
                String model = cursor.getString(modelIndex);
                long time = cursor.getLong(timeIndex);
                double level = cursor.getDouble(levelIndex);
                int status = cursor.getInt(statusIndex);
                String source = cursor.getString(sourceIndex);
                // Constructor arguments follow the column order read above; swapping two strings
                // such as dev_id and source would compile but mix up the fields.
                list.add(new BatteryChargingState(devId, model, time, level, status, source));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }
}
