/*
 * Runs ChargeRepository against its Room database under Robolectric. It checks that addSample
 * stores the reading, copies the device's series into battery_sample rows under the series start,
 * fits a quadratic charge model, and drops rows older than 21 days. addSample's database work
 * finishes after it returns, so the tests poll with waitFor, or sleep, before asserting.
 */
package app.upload

import android.os.Build
import app.selralia.norlario.db.BatteryRoomDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChargeRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var repo: ChargeRepository
    private val now = System.currentTimeMillis()
    private val day = 24L * 60 * 60 * 1000

    @Before fun setUp() {
        // Clears the database singleton so the repository opens its own instance rather than one
        // left from an earlier test.
        BatteryRoomDatabase.instance = null
        // Gives the app the device id "dev", the same one reading() uses; commit writes it before
        // the repository is built.
        app.getSharedPreferences("PREF_UNIQUE_ID", 0).edit().putString("PREF_UNIQUE_ID", "dev").commit()
        repo = ChargeRepository(app)
    }

    @After fun tearDown() { BatteryRoomDatabase.instance?.close() }

    private fun count(sql: String, vararg args: Any): Long =
        BatteryRoomDatabase.instance!!.openHelper.readableDatabase.query(sql, args).use { it.moveToFirst(); it.getLong(0) }

    /**
     * Polls every 20 ms and fails with "timed out" after 10 s.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!cond()) { check(System.currentTimeMillis() < end) { "timed out" }; Thread.sleep(20) }
    }

    private fun reading(time: Long, level: Double) = BatteryChargingState("dev", Build.MODEL, time, level, 2, "test")

    @Test fun addSampleStoresReadingsSeriesAndModel() {
        val start = now - 11 * 60000L
        // Charge level at minute i of the series: 0.3 + 0.012 i − 0.00003 i², e.g. 0.42837 at i =
        // 11.
        fun level(i: Int) = 0.3 + 0.012 * i - 0.00003 * i * i
        runBlocking {
            for (i in 0..10) repo.chargeDao.insert(reading(start + i * 60000L, level(i)))
            // another device charging in the same minutes keeps its own series
            for (i in 0..2) repo.chargeDao.insert(BatteryChargingState("other", Build.MODEL, start + 30000L + i * 60000L, 0.9, 2, "test"))
        }
        repo.addSample(now, level(11), 2, "test")
        waitFor { count("SELECT count(*) FROM charge_model") == 1L }
        // 15 rows: 11 inserted for "dev", 3 for "other" and the one added by addSample.
        assertEquals(15L, count("SELECT count(*) FROM battery_charging"))
        // All 12 "dev" readings land under the series start; the other device's rows, which begin
        // 30 s later, do not.
        assertEquals(12L, count("SELECT count(*) FROM battery_sample WHERE sample_time = ?", start))
        BatteryRoomDatabase.instance!!.openHelper.readableDatabase.query("SELECT * FROM charge_model").use {
            it.moveToFirst()
            // The fitted coefficients follow the sample time, highest power first, with time in
            // minutes from the start, so the fit recovers level() exactly.
            assertEquals(start, it.getLong(0))
            assertEquals(-0.00003, it.getDouble(1), 1e-9)
            assertEquals(0.012, it.getDouble(2), 1e-9)
            assertEquals(0.3, it.getDouble(3), 1e-9)
        }
        // the newest reading is less than 50 s old, so this one is skipped
        repo.addSample(now + 1000, 0.5, 2, "test")
        Thread.sleep(1000)
        assertEquals(15L, count("SELECT count(*) FROM battery_charging"))
    }

    @Test fun rowsOlderThanThreeWeeksAreDropped() {
        runBlocking {
            for (age in listOf(22 * day, 20 * day)) {
                repo.chargeDao.insert(reading(now - age, 0.5))
                repo.forecastDao.insert(ChargingSample(now - age, 0, 0.5))
                repo.modelDao.insertModel(ChargeModel(now - age, 0.0, 0.01, 0.5, 0.001))
            }
        }
        repo.addSample(now, 0.5, 2, "test")
        // 21 days back: the 22-day rows fall before it and must go, while the 20-day rows stay.
        val old = now - 21 * day
        waitFor {
            count("SELECT count(*) FROM battery_charging WHERE time < ?", old) +
                count("SELECT count(*) FROM battery_sample WHERE sample_time < ?", old) +
                count("SELECT count(*) FROM charge_model WHERE sample_time < ?", old) == 0L
        }
        assertEquals(2L, count("SELECT count(*) FROM battery_charging"))
        assertEquals(1L, count("SELECT count(*) FROM battery_sample WHERE sample_time = ?", now - 20 * day))
        // Only the 20-day model is left; the lone new reading adds none.
        assertEquals(1L, count("SELECT count(*) FROM charge_model"))
    }
}
