package app.forecast;

import kt.StdlibHelpers;

import kt.Unit;

import continuations.Continuation;

import functions.Function2;

import concurrency.CoroutineScope;

import app.selralia.norlario.db.BatteryRoomDatabase;

import app.upload.BatteryChargingDao;
import app.upload.BatteryChargingState;
import app.upload.ChargeRepository;

import coroutines.SuspendLambda;

import android.database.Cursor;

import java.util.ArrayList;

import sql.SqlQuery;

import dbutil.CursorHelper;

/**
 * Returns recent charging rows as BatteryChargingState, grouped by dev_id and model, each group in
 * time order. Unlike the forecast load, nothing is deleted here.
 */
public final class LoadRecentCharging extends SuspendLambda implements Function2 {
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
        // Builds a fresh instance for each call and starts it with Unit.
        return ((LoadRecentCharging) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any query.
        StdlibHelpers.throwOnFailure(result);
        ChargeRepository repository = this.this$0.repository;
        // only charging records of the last 10 minutes
        long since = System.currentTimeMillis() - 10L * 60 * 1000;
        BatteryChargingDao chargingDao = repository.chargingDao;
        // The first argument 1 is the number of ? placeholders bound below.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM battery_charging where time > ? ORDER BY dev_id, model, time");
        // Index 1 is the first placeholder. Example: now = 1,000,000 ms gives since = 400,000, and
        // only rows with time > 400,000 are kept, so a row at exactly 400,000 is excluded.
        query.bindLong(1, since);
        BatteryRoomDatabase database = (BatteryRoomDatabase) chargingDao.database;
        // Blocking query, so it must not run on the main thread.
        database.assertNotMainThread();
        Cursor cursor = database.query(query, null);
        ArrayList list;
        try {
            // Each lookup throws if the column is missing, before any row is read.
            int devIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "dev_id");
            int modelIndex = CursorHelper.getColumnIndexOrThrow(cursor, "model");
            int timeIndex = CursorHelper.getColumnIndexOrThrow(cursor, "time");
            int levelIndex = CursorHelper.getColumnIndexOrThrow(cursor, "level");
            int statusIndex = CursorHelper.getColumnIndexOrThrow(cursor, "status");
            int sourceIndex = CursorHelper.getColumnIndexOrThrow(cursor, "source");
            // Presized to the row count, so adding rows never grows the list.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String devId = cursor.getString(devIdIndex);
                String model = cursor.getString(modelIndex);
                long time = cursor.getLong(timeIndex);
                double level = cursor.getDouble(levelIndex);
                int status = cursor.getInt(statusIndex);
                String source = cursor.getString(sourceIndex);
                list.add(new BatteryChargingState(devId, model, time, level, status, source));
            }
        } finally {
            // Closes the cursor and releases the query even when a read throws. release must
            // always pair with acquire.
            cursor.close();
            query.release();
        }
        return list;
    }
}
