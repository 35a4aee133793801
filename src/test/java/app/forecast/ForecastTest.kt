package app.forecast

import app.selralia.norlario.db.BatteryRoomDatabase
import app.upload.BatteryChargingState
import app.upload.ChargeForecast
import app.upload.ChargeModel
import app.upload.ChargeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ForecastTest {
    private lateinit var repo: ChargeRepository
    private val now = System.currentTimeMillis()

    @Before fun setUp() {
        BatteryRoomDatabase.instance = null
        repo = ChargeRepository(RuntimeEnvironment.getApplication())
    }

    @After fun tearDown() { BatteryRoomDatabase.instance?.close() }

    private fun <T> onIo(block: suspend CoroutineScope.(ForecastDataSource) -> T): T =
        runBlocking(Dispatchers.IO) { block(ForecastDataSource(repo, this)) }

    /** Readings one minute apart, the last one now. */
    private fun readings(vararg levels: Double) = runBlocking {
        levels.forEachIndexed { i, level ->
            repo.chargeDao.insert(BatteryChargingState("d", "m", now - (levels.size - 1 - i) * 60000L, level, 2, "t"))
        }
    }

    @Test fun selectPicksClosestModel() {
        runBlocking {
            repo.modelDao.insertModel(ChargeModel(1L, -0.00001, 0.01, 0.2, 0.0)) // 1 %/min, slowing
            repo.modelDao.insertModel(ChargeModel(2L, 0.0, 0.02, 0.2, 0.0)) // 2 %/min
        }
        readings(0.50, 0.51, 0.52, 0.53, 0.54)
        val forecast = onIo { ModelSelector(it).select(this) }!!
        assertEquals(1L, forecast.modelId)
        // -0.00001 t^2 + 0.01 t = 0.459 at t = 48.2 minutes, times 1.41
        assertEquals(67L, forecast.timeLeft)
    }

    @Test fun selectFitsTheNewestReadingsDevice() {
        runBlocking {
            repo.modelDao.insertModel(ChargeModel(1L, -0.00001, 0.01, 0.2, 0.0))
            // another device's charge, sorted after "d" and lower, in the same minutes
            for (i in 0..2) repo.chargeDao.insert(BatteryChargingState("z", "m", now - (3 - i) * 60000L, 0.30 + i * 0.01, 2, "t"))
        }
        readings(0.50, 0.51, 0.52, 0.53, 0.54)
        assertEquals(67L, onIo { ModelSelector(it).select(this) }!!.timeLeft)
    }

    @Test fun selectNeedsThreeReadings() {
        readings(0.50, 0.51)
        assertNull(onIo { ModelSelector(it).select(this) })
    }

    @Test fun selectGivesZeroWhenFull() {
        readings(0.98, 0.99, 1.0)
        assertEquals(0L, onIo { ModelSelector(it).select(this) }!!.timeLeft)
    }

    @Test fun estimateWeightsLastFiveForecasts() {
        // oldest first; all but the newest predict 50 minutes left now, the sixth is ignored
        val leftNow = listOf(1000L, 50, 50, 50, 50, 40)
        runBlocking {
            leftNow.forEachIndexed { i, left ->
                val age = (leftNow.size - 1 - i).toLong()
                repo.addForecast(ChargeForecast(left + age, null, null, now - age * 60000)).join()
            }
        }
        // (40 * 1 + 50 * (0.5 + 0.25 + 0.125 + 0.0625)) / 1.9375 = 44.8, truncated, plus 1
        assertEquals(45L, onIo { ForecastEstimator(it).estimate(this) })
    }
}
