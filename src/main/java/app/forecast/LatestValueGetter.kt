/*
 * Computes one value from a list on each call, with kind choosing how the list is read.
 */
package app.forecast

import U4.j_2
import app.upload.ChargingSample

/**
 * kind selects the behavior, and each branch casts data differently.
 */
class LatestValueGetter(private val data: List<*>, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val derivedSamples = data as List<ChargingSample>
                // Kind 0 returns the relative time of the first sample with level above 0.995, or
                // null if none reaches it.
                val nearIndex = derivedSamples.indexOfFirst { it.level > 0.995 }
                return if (nearIndex >= 0) {
                    derivedSamples[nearIndex].relativeTime
                } else {
                    null
                }
            }
            1 -> {
                // Kinds 1 to 3 are identical and need a non-empty list whose first element is a
                // j_2.
                return (data[0] as j_2).d()
            }
            2 -> {
                return (data[0] as j_2).d()
            }
            3 -> {
                return (data[0] as j_2).d()
            }
            4 -> {
                return data
            }
            else -> {
                // Other kinds join the elements with ", ".
                return data.joinToString { part: Any? -> "$part" }
            }
        }
    }
}
