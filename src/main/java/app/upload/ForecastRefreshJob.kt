package app.upload

import android.database.Cursor
import app.selralia.norlario.db.BatteryRoomDatabase
import app.telemetry.DaoCallable

class ForecastRefreshJob(
    @JvmField val repository: ChargeRepository,
    @JvmField val alarm: Alarm,
    completion: E4.d_2?,
) : G4.h(2, completion), N4.p_2 {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: E4.d_2): E4.d_2 {
        return ForecastRefreshJob(repository, alarm, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as Y4.z_2, completion as E4.d_2) as ForecastRefreshJob).invokeSuspend(A4.x_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = F4.a_2.COROUTINE_SUSPENDED
        // label 0 is a fresh start, and 1 means the job resumed after the insert suspended.
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                // Any other label means resume was called without a matching suspension.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            A4.a_2.f(result)
        } else {
            A4.a_2.f(result)
            val repo = repository
            // Forecasts older than 600000 ms (ten minutes) are deleted first.
            repo.scope.deleteForecastsBefore(System.currentTimeMillis() - 600000)
            val dao = repo.scope
            // Latest stored forecast time
            val query = p0.p_2.a(0, "SELECT max(forecastTime) FROM charge_forecast")
            val database = dao.database as BatteryRoomDatabase
            database.b()
            var latest: Long? = null
            val cursor: Cursor = database.o(query, null)
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    latest = cursor.getLong(0)
                }
            } finally {
                // The cursor is closed and the query released even when reading fails.
                cursor.close()
                query.c()
            }
            // An empty table counts as time 0, so an insert always follows.
            val latestForecastTime = latest ?: 0L
            val alarm = this.alarm
            // Inserts only when alarm.chargeLevel is at least 60000 past the newest forecastTime,
            // e.g. latest 1000 and 61000 inserts.
            if (alarm.chargeLevel - latestForecastTime >= 60000L) {
                // Set before the call so that a resume lands in the label 1 branch.
                this.label = 1
                val insert = DaoCallable(dao, 5, alarm)
                if (a.a_2.G(dao.database as BatteryRoomDatabase, insert, this) === suspended) {
                    return suspended
                }
            }
        }
        return A4.x_2.a
    }
}
