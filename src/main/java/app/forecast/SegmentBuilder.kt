/*
 * Cuts readings, in the order given, into charging sessions whose samples record minutes since the
 * session start. A session ends when the level drops, when a full reading follows a full one, or
 * after a gap of more than 15 minutes since the previous sample.
 */
package app.forecast

import app.upload.ChargingSample
import app.upload.BatteryChargingState

object SegmentBuilder {

    @JvmStatic
    fun groupIntoSegments(data: List<BatteryChargingState>): ArrayList<List<ChargingSample>> {
        val resultSamples = ArrayList<List<ChargingSample>>()

        if (data.isEmpty()) {
            return resultSamples
        }

        val firstState = data.first()
        var startTime = firstState.time
        val rawLevel = firstState.chargeLevel

        // Latest sample of the current segment; sampleTime holds the segment start
        var current = ChargingSample(startTime, 0L, rawLevel)

        var segment = ArrayList<ChargingSample>()
        segment.add(current)

        // The first reading is visited again, but its delta of 0 skips it, as it does any reading
        // not after the session start.
        for (state in data) {
            val timeDelta = state.time - current.sampleTime

            val shouldStartNewSegment = if (timeDelta > 0L) {
                if (state.chargeLevel < current.level || (state.chargeLevel == 1.0 && current.level == 1.0)) {
                    true
                } else {
                    // Gap since the previous sample exceeds 15 minutes
                    timeDelta > current.relativeTime * 60000 + 900000
                }
            } else {
                false
            }

            if (shouldStartNewSegment) {
                // A closed session with three or fewer samples is dropped; the final one is always
                // kept.
                if (segment.size > 3) {
                    resultSamples.add(segment)
                }
                segment = ArrayList<ChargingSample>()

                startTime = state.time
                val updatedLevel = state.chargeLevel
                current = ChargingSample(startTime, 0L, updatedLevel)

                segment.add(current)
            } else if (timeDelta > 0L) {
                val deltaMinutes = timeDelta / 60000L
                // Minutes are truncated: a reading 150000 ms after the start gives 2.
                current = ChargingSample(current.sampleTime, deltaMinutes, state.chargeLevel)
                segment.add(current)
            }
        }

        if (segment.isNotEmpty()) {
            resultSamples.add(segment)
        }

        return resultSamples
    }
}
