/*
 * Tests AppStateTracker's settings URL, its state read and write path, and its view timing report,
 * building the tracker from a different set of constructor arguments in each test. In the state
 * test, reads come from the cache as text, and writes go to both the cache and the state cache
 * unless the last argument of updateState is true.
 */
package app.upload

import androidx.collection.ArrayMap
import metrics.MetricCounter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStateTrackerTest {

    /**
     * Builds a counter whose total the tracker divides by 1000 for its microsecond fields, e.g.
     * 2_500_000 gives 2500.
     */
    private fun counter(count: Int, total: Long) = MetricCounter().apply { this.count = count; this.total = total }

    @Test
    fun buildSettingsUrlNamesAppAndVersions() {
        val app = R2.b_2("app1", R2.b_2.AndroidAppInfo("1.2", "12"))
        val url = AppStateTracker.buildSettingsUrl(AppStateTracker(app, null, "settings.example"))
        assertEquals(
            "https://settings.example/spi/v2/platforms/android/gmp/app1/settings?build_version=12&display_version=1.2",
            url.toString()
        )
    }

    @Test
    fun stateIsReadFromCacheAndUpdated() {
        val cache = g1.j_2()
        val stateCache = D3.e_2()
        val tracker = AppStateTracker(cache, stateCache, ArrayMap<X2.a_2, n3.d_2?>())
        val tag = X2.a_2("card")
        cache.b["card"] = "7"
        // The cached text "7" comes back parsed as the Long 7.
        assertEquals(7L, tracker.getState(tag)!!.a)

        tracker.updateState(tag, 9L, false)
        assertEquals(9L, tracker.getState(tag)!!.a)
        assertEquals("9", cache.b["card"])
        // The state cache keys the card by the path "/".
        assertEquals("9", stateCache.states[Pair("card", "/")])

        // Passing true changes what getState returns but leaves the cache at "9".
        tracker.updateState(tag, 11L, true)
        assertEquals(11L, tracker.getState(tag)!!.a)
        assertEquals("9", cache.b["card"])

        tracker.updateState(X2.a_2.b, 5L, false)
        assertFalse(cache.b.containsKey(""))
    }

    @Test
    fun collectViewTimingsAveragesInMicroseconds() {
        val perType = ArrayMap<String, MetricCounter>()
        perType["text"] = counter(3, 5_000_000L)
        perType["image"] = counter(0, 0L)
        // Averages are total over count, truncated: text gives 5_000_000 / 3 = 1_666_666, hence
        // 1666 µs, and long requests give 8_000_000 / 4 = 2000 µs. The image type, with count 0,
        // has no entries in the expected map.
        val timings = AppStateTracker(counter(2, 2_500_000L), counter(4, 8_000_000L), perType).collectViewTimings()
        assertEquals(
            mapOf<String, Any>(
                "view obtaining - total count" to 2,
                "view obtaining - total time (\u00b5s)" to 2500L,
                "blocking view obtaining for text - count" to 3,
                "blocking view obtaining for text - avg time (\u00b5s)" to 1666L,
                "long view requests - count" to 4,
                "long view requests - avg time (\u00b5s)" to 2000L
            ),
            timings
        )
    }
}
