/*
 * Deletes stored forecasts older than ten minutes, then stores the given forecast only if it is at
 * least a minute newer than the latest one kept. create and invoke build a fresh instance and
 * start invokeSuspend, which runs as a two-state machine kept in label. State 0 does the delete
 * and a blocking max query on the calling thread, then starts the insert through Room's coroutine
 * executor. State 1 is reached only when that insert resumes the job.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.upload

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.telemetry.DaoCallable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ForecastRefreshJob(
    @JvmField val repository: ChargeRepository,
    @JvmField val forecast: ChargeForecast,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first run and 1 once the insert has been started; any other value makes
     * invokeSuspend throw.
     */
    @JvmField
    var label: Int = 0

    /**
     * Copies repository and forecast into a new instance bound to the given completion, so each
     * start has its own label.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ForecastRefreshJob(repository, forecast, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<*>) as ForecastRefreshJob).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Resumed after the suspended insert: rethrows its failure, otherwise falls through to
            // return Unit.
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val repo = repository
            // The delete runs before the max query, so a newest forecast older than ten minutes is
            // gone and no longer blocks the insert.
            repo.forecastDao.deleteForecastsOlderThan(System.currentTimeMillis() - 600000)
            val dao = repo.forecastDao
            // Latest stored forecast time
            val query = RoomSQLiteQuery.acquire("SELECT max(forecastTime) FROM charge_forecast", 0)
            val database = dao.database
            database.assertNotSuspendingTransaction()
            var latest: Long? = null
            val cursor: Cursor = database.query(query, null)
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    latest = cursor.getLong(0)
                }
            } finally {
                cursor.close()
                query.release()
            }
            // An empty table gives a NULL max, read as 0, so any forecastTime of 60000 or more is
            // inserted.
            val latestForecastTime = latest ?: 0L
            // Inserts only when forecast.forecastTime is at least 60000 past the newest forecastTime,
            // e.g. latest 1000 and 61000 inserts.
            if (forecast.forecastTime - latestForecastTime >= 60000L) {
                // Set before starting the insert so that a later resume lands in state 1.
                this.label = 1
                val insert = DaoCallable(dao, 5, forecast)
                // If the insert suspends, the marker is returned and the job resumes later through
                // invokeSuspend; if it finished inline, Unit is returned.
                if (suspend { CoroutinesRoom.execute(dao.database, true, insert) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }
}
