/*
 * Robolectric tests cover several parts. CollectionTask reports and zeroes an AppStateTracker's
 * counters through MetricsCollector. BatteryEventReceiver logs bad intents and queues work in a
 * MeasurementRuntime. RankedBitSet sets, inserts and removes bits across 64-bit words, and reads
 * headers from an okio source.
 */
package app.telemetry

import android.content.Intent
import androidx.collection.ArrayMap
import app.upload.AppStateTracker
import metrics.MetricCounter
import metrics.MetricsCollector
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TelemetryTest {

    /**
     * total is count times 1000, so a nonzero counter has both fields set and the reset check
     * covers both.
     */
    private fun counter(count: Int) = MetricCounter().apply { this.count = count; total = count * 1000L }

    @Test
    fun collectionTaskReportsAndResetsCounters() {
        val first = counter(2)
        val second = counter(0)
        val named = ArrayMap<String, MetricCounter>().apply { put("text", counter(1)) }
        val reports = ArrayList<Map<String, Any?>>()
        // The collector hands each report map to the lambda, and the task reports only while
        // enabled.
        val task = CollectionTask(MetricsCollector(AppStateTracker(first, second, named)) { reports.add(it) })
        task.enabled = true
        task.run()
        assertEquals(1, reports.size)
        assertEquals(1, reports[0]["blocking view obtaining for text - count"])
        for (c in listOf(first, second, named["text"]!!)) {
            assertEquals(0, c.count)
            assertEquals(0L, c.total)
        }
        // A run switches the task off, so the second run adds no report.
        assertFalse(task.enabled)
        task.run()
        assertEquals(1, reports.size)
    }

    @Test
    fun measurementReceiverLogsBadIntentsAndQueuesTriggers() {
        val context = RuntimeEnvironment.getApplication()
        val runtime = MeasurementRuntime()
        val receiver = BatteryEventReceiver(runtime)
        receiver.onReceive(context, null)
        receiver.onReceive(context, Intent("other.ACTION"))
        assertEquals(
            listOf("App receiver called with null intent", "App receiver called with unknown action"),
            runtime.log.errors.messages
        )
        // A null intent and an unknown action each log one error and queue nothing.
        assertTrue(runtime.scheduler.tasks.isEmpty())

        receiver.onReceive(context, Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"))
        assertEquals(1, runtime.scheduler.tasks.size)
        assertEquals(3, runtime.scheduler.tasks[0].kind)
        assertSame(runtime, runtime.scheduler.tasks[0].owner)

        // With the trigger-notifications flag off, the same action queues nothing and logs no new
        // error.
        runtime.config.values[MeasurementFlags.TRIGGER_NOTIFICATIONS.name] = false
        receiver.onReceive(context, Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"))
        assertEquals(1, runtime.scheduler.tasks.size)
        assertEquals(2, runtime.log.errors.messages.size)
    }

    @Test
    fun bitSetInsertRemoveAndRankCrossWords() {
        val bits = RankedBitSet()
        bits.setBit(3)
        bits.setBit(63)
        bits.setBit(70)
        // rank(i) counts set bits below i: 3 and 63 lie below 64, and 70 joins them below 71,
        // across the word boundary.
        assertEquals(2, bits.rank(64))
        assertEquals(3, bits.rank(71))

        // Inserting a set bit at 0 shifts every bit up by one, carrying bit 63 into the second
        // word as 64.
        bits.insertBit(0, true)
        assertEquals(listOf(0, 4, 64, 71), (0 until 128).filter { bits.getBit(it) })
        assertEquals(3, bits.rank(65))

        // removeBit returns the removed bit, true here, and shifts the rest back; rank(70) leaves
        // out bit 70 itself, giving 2.
        assertTrue(bits.removeBit(0))
        assertEquals(listOf(3, 63, 70), (0 until 128).filter { bits.getBit(it) })
        assertEquals(2, bits.rank(70))
    }

    @Test
    fun readHeadersStopsAtBlankLine() {
        // A name ends at the first colon after the line's first character, and the space after
        // that colon is dropped. A line with no colon gets an empty name, and the blank line ends
        // the headers, leaving body unread.
        val source = Buffer().writeUtf8("Host: h\n:path:/x\nbare\n\nbody")
        val headers = RankedBitSet(source).readHeaders()
        assertEquals(listOf("Host", ":path", ""), (0 until headers.size).map { headers.name(it) })
        assertEquals(listOf("h", "/x", "bare"), (0 until headers.size).map { headers.value(it) })
        assertEquals("body", source.readUtf8())
    }
}
