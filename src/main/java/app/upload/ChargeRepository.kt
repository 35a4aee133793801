package app.upload

import android.content.Context
import android.os.Build
import androidx.room.withTransaction
import app.forecast.ChargeModel as ChargeFit
import app.forecast.SegmentBuilder
import app.selralia.norlario.db.BatteryRoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Maintains various data models and updates them on charging state changes. All db operations are launched in the repository scope. */
class ChargeRepository(val context: Context) {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or its sibling
     * jobs.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val database by lazy(LazyValueProvider(this, 1) as () -> BatteryRoomDatabase)
    private val deviceId by lazy(LazyValueProvider(this, 0) as () -> String)
    private val deviceModel = Build.MODEL
    @JvmField val chargeDao = database.chargeDao()
    @JvmField val forecastDao = database.forecastDao()
    @JvmField val modelDao = database.modelDao()
    private val settingsDao = database.settingsDao()

    fun addSample(time: Long, level: Double, status: Int, recordSource: String) {
        val info = BatteryChargingState(deviceId, deviceModel, time, level, status, recordSource)

        scope.launch {
            // Rate check and insert run in one transaction
            database.withTransaction {
                // Skip samples taken less than 50 s after the latest stored one
                val latest = chargeDao.getLatestSampleTime(deviceId)
                // Compares the current clock, not the sample's time, against the newest stored
                // sample; 50000 ms is 50 s.
                if (System.currentTimeMillis() - latest > 50000) {

                    // Run actual update
                    chargeDao.insert(info)
                    // This coroutine is not awaited, so the transaction commits without waiting
                    // for clean-up or model updates.
                    scope.launch {
                        // Clean-up and model update run in their own coroutines

                        // Drop after 3 weeks
                        val expiredTime = System.currentTimeMillis() - 3L * 7L * 24 * 60 * 60 * 1000
                        // Runs alongside the recompute below, which may still load samples that
                        // are about to expire. 3 weeks is 1,814,400,000 ms.
                        scope.launch {
                            chargeDao.deleteBefore(expiredTime)
                            forecastDao.deleteFrom(expiredTime)
                            modelDao.deleteBefore(expiredTime)
                        }

                        // Recompute charging models with all existing and new data

                        // Samples are loaded and split into series in a separate coroutine
                        val result = scope.async {
                            val sorted = chargeDao.getSortedSamples()
                            val steps =
                                withContext(Dispatchers.Default) {
                                    // Each device and model is split on its own, so no series mixes them.
                                    sorted.groupBy { it.devId to it.deviceModel }.values.flatMap { SegmentBuilder.groupIntoSegments(it) }
                                }
                            steps
                        }.await()
                        // 24 h is 86,400,000 ms; a series is kept only if its first sample is
                        // newer than this.
                        val deadline = System.currentTimeMillis() - 24L * 60 * 60 * 1000
                        // Empty series are dropped first so it[0] cannot throw.
                        val filtered = result.filter { it.isNotEmpty() && it[0].sampleTime > deadline }

                        // First save new history
                        filtered.forEach { steps -> saveSeries(steps) }

                        // Use new history for new models
                        val models = filtered
                            .filter { it.size >= 10 }
                            .map { ChargeFit(it) }
                            .filter { it.rootTime != null && it.meanError() < 0.005 }
                            .map { model ->
                                ChargeModel(
                                    model.referenceTime, model.curvature, model.slope, model.intercept,
                                    model.meanError()
                                )
                            }
                        // Each model is inserted in its own coroutine, so insert order is not
                        // fixed.
                        models.forEach { scope.launch { modelDao.insertModel(it) } }
                    }
                }
            }
        }
    }

    /**
     * Replaces the stored series keyed by its first sample time; an empty list changes nothing.
     */
    suspend fun saveSeries(list: List<ChargingSample>) {
        if (list.isEmpty()) return
        val seriesStart = list[0].sampleTime
        // Deleting before inserting keeps a re-saved series from being stored twice.
        forecastDao.deleteSeries(seriesStart)
        list.forEach { forecastDao.insert(it) }
    }

    /**
     * Stores a forecast after dropping those older than ten minutes; it is skipped when the newest
     * stored one is less than a minute older.
     */
    fun addForecast(forecast: ChargeForecast): Job =
        scope.launch(block = ForecastRefreshJob(this, forecast, null) as suspend CoroutineScope.() -> Unit)
}
