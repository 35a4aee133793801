package app.upload

import androidx.room.CoroutinesRoom
import app.selralia.norlario.db.BatteryRoomDatabase
import java.util.concurrent.Callable

/** battery_sample (the stored series) and charge_forecast. */
class ForecastDao(@JvmField val database: BatteryRoomDatabase) {
    /** Deletes one series by its first sample time. */
    @JvmField
    val firstDeleteStatement = DeleteStatement(database, 1)

    /** Deletes the series samples older than a time. */
    @JvmField
    val secondDeleteStatement = DeleteStatement(database, 2)

    @JvmField
    val forecastInsertAdapter = SampleInsertStatement(database, 2)
    private val sampleInsertAdapter = SampleInsertStatement(database, 1)
    private val forecastDeleteHolder = ThemedResources(null, DeleteStatement(database, 3), database)

    suspend fun deleteSeries(sampleTime: Long) {
        CoroutinesRoom.execute(database, true, DeleteForecastCallable(this, sampleTime, 0))
    }

    suspend fun deleteFrom(time: Long) {
        CoroutinesRoom.execute(database, true, DeleteForecastCallable(this, time, 1))
    }

    suspend fun insert(sample: ChargingSample) {
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Runnable { sampleInsertAdapter.insert(sample) }) })
    }

    /** Blocking: callers are already off the main thread. */
    fun deleteForecastsOlderThan(time: Long) {
        database.assertNotSuspendingTransaction()
        DeleteSampleCallable(0, time, forecastDeleteHolder).call()
    }
}
