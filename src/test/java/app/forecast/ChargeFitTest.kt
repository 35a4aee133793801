package app.forecast

import app.upload.BatteryChargingState
import app.upload.ChargingSample
import org.junit.Assert.assertEquals
import org.junit.Test

class ChargeFitTest {
    private fun states(vararg points: Pair<Long, Double>) =
        points.map { (min, level) -> BatteryChargingState("d", "m", 1_000_000L + min * 60000, level, 2, "t") }

    @Test fun segmentsSplitOnDropGapAndFull() {
        val segments = SegmentBuilder.groupIntoSegments(
            states(0L to 0.50, 1L to 0.51, 2L to 0.52, 3L to 0.53, // drop next
                4L to 0.40, 5L to 0.41, 6L to 0.42, 7L to 0.43, // 20-minute gap next
                27L to 0.60, 28L to 0.90, 29L to 0.99, 30L to 1.0, // full twice next
                31L to 1.0)
        )
        assertEquals(listOf(4, 4, 4, 1), segments.map { it.size })
        assertEquals(listOf(0L, 1L, 2L, 3L), segments[1].map { it.relativeTime })
        assertEquals(listOf(27L, 31L), segments.drop(2).map { (it[0].sampleTime - 1_000_000L) / 60000 })
    }

    @Test fun fitRecoversKnownQuadratic() {
        val samples = (0..20).map { t -> ChargingSample(5000L, t.toLong(), 0.2 + 0.015 * t - 0.00004 * t * t) }
        val fit = ChargeModel(samples)
        assertEquals(0.2, fit.intercept, 1e-9)
        assertEquals(0.015, fit.slope, 1e-9)
        assertEquals(-0.00004, fit.curvature, 1e-9)
        assertEquals(5000L, fit.referenceTime)
        assertEquals(0.0, fit.meanError(), 1e-9)
        // 0.2 + 0.015 t - 0.00004 t^2 first reaches 0.999 at t = 64.3
        assertEquals(64, fit.rootTime)
    }
}
