/*
 * Coroutine body that reads every row of the charge_model table, ordered by sample_time. It
 * returns them as a list of ChargeModel rows from the app.upload package, each holding a sample
 * time, three factors and a proximity. invoke builds a fresh instance through create and runs
 * invokeSuspend, which queries the database synchronously without suspending.
 */
package app.forecast;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.selralia.norlario.db.BatteryRoomDatabase;

import app.upload.ChargeModelDao;
import app.upload.ChargeModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class LoadChargeModels extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ForecastDataSource this$0;
    
    public LoadChargeModels(ForecastDataSource dataSource, Continuation continuation) {
        super(2, continuation);
        this.this$0 = dataSource;
    }
    
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets its own instance tied to the same data source, so nothing from an earlier
        // run carries over.
        return new LoadChargeModels(this.this$0, continuation);
    }
    
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadChargeModels) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any query is made.
        ResultKt.throwOnFailure(result);
        ChargeModelDao modelDao = this.this$0.repository.modelDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM charge_model ORDER BY sample_time", 0);
        BatteryRoomDatabase database = modelDao.database;
        // Room throws here when called on the main thread unless the database allows main-thread
        // queries.
        database.assertNotMainThread();
        Cursor cursor = database.query(query, null);
        ArrayList list;
        try {
            // Resolving the column indexes up front makes a missing column fail with
            // IllegalArgumentException before any row is built.
            int sampleTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sample_time");
            int factorAIndex = CursorUtil.getColumnIndexOrThrow(cursor, "factor_a");
            int factorBIndex = CursorUtil.getColumnIndexOrThrow(cursor, "factor_b");
            int factorCIndex = CursorUtil.getColumnIndexOrThrow(cursor, "factor_c");
            int proximityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "proximity");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long sampleTime = cursor.getLong(sampleTimeIndex);
                double factorA = cursor.getDouble(factorAIndex);
                double factorB = cursor.getDouble(factorBIndex);
                double factorC = cursor.getDouble(factorCIndex);
                double proximity = cursor.getDouble(proximityIndex);
                list.add(new ChargeModel(sampleTime, factorA, factorB, factorC, proximity));
            }
        } finally {
            // Runs even if reading a row throws, closing the cursor and handing the query back to
            // Room's pool; the query must not be used afterwards.
            cursor.close();
            query.release();
        }
        return list;
    }
}
