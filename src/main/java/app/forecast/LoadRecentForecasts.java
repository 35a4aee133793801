/*
 * Coroutine body that first calls the forecast DAO's deleteForecastsOlderThan with a cutoff
 * fifteen minutes before now. It then reads every remaining charge_forecast row, ordered by
 * forecastTime, into ChargeForecast objects. The delete runs before the select so the returned
 * list reflects the pruning, and both go through the same repository's forecastDao.
 */
package app.forecast;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.selralia.norlario.db.BatteryRoomDatabase;

import app.upload.ChargeForecast;
import app.upload.ChargeRepository;
import app.upload.ForecastDao;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class LoadRecentForecasts extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ForecastDataSource this$0;
    
    public LoadRecentForecasts(ForecastDataSource dataSource, Continuation continuation) {
        super(2, continuation);
        this.this$0 = dataSource;
    }
    
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadRecentForecasts(this.this$0, continuation);
    }
    
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadRecentForecasts) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ForecastDataSource dataSource = this.this$0;
        ChargeRepository repository = dataSource.repository;
        // forecasts older than 15 minutes are dropped before loading
        long cutoff = System.currentTimeMillis() - 15L * 60 * 1000;
        repository.forecastDao.deleteForecastsOlderThan(cutoff);
        ForecastDao forecastDao = dataSource.repository.forecastDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM charge_forecast ORDER BY forecastTime", 0);
        BatteryRoomDatabase database = forecastDao.database;
        // Room throws here on the main thread unless main-thread queries are allowed.
        database.assertNotMainThread();
        Cursor cursor = database.query(query, null);
        ArrayList list;
        try {
            // A missing column makes getColumnIndexOrThrow fail before any row is read.
            int timeLeftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeLeft");
            int proximityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "proximity");
            int modelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modelId");
            int forecastTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forecastTime");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long timeLeft = cursor.getLong(timeLeftIndex);
                // proximity and modelId are nullable columns; checking isNull keeps SQL NULL as
                // Java null instead of letting getDouble or getLong turn it into a number.
                Double proximity = cursor.isNull(proximityIndex) ? null : Double.valueOf(cursor.getDouble(proximityIndex));
                Long modelId = cursor.isNull(modelIdIndex) ? null : Long.valueOf(cursor.getLong(modelIdIndex));
                long forecastTime = cursor.getLong(forecastTimeIndex);
                list.add(new ChargeForecast(timeLeft, proximity, modelId, forecastTime));
            }
        } finally {
            // Closes the cursor and returns the query to Room's pool even if reading a row throws.
            cursor.close();
            query.release();
        }
        return list;
    }
}
