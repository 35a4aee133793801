package app.forecast

import kotlin.math.pow

/**
 * kind selects the sum: 0 is Σt, 1 is Σt², 2 is Σt³, 3 is Σt⁴, 4 is Σy, 5 is Σt·y, and any other
 * value is Σt²·y. These are the terms of the least-squares normal equations for a quadratic. Empty
 * samples give 0.0.
 */
class SumAggregates(private val data: ChargeModel, private val kind: Int) : () -> Double {

    override fun invoke(): Double {
        var sumResult = 0.0

        when (kind) {
            0 -> {
                for (observation in data.samples) {
                    sumResult += observation.relativeTime.toDouble()
                }
            }
            1 -> {
                for (observation in data.samples) {
                    val t = observation.relativeTime
                    sumResult += (t * t).toDouble()
                }
            }
            2 -> {
                for (observation in data.samples) {
                    val rt = observation.relativeTime.toDouble()
                    sumResult += rt.pow(3.0)
                }
            }
            3 -> {
                for (observation in data.samples) {
                    val rt = observation.relativeTime.toDouble()
                    sumResult += rt.pow(4.0)
                }
            }
            4 -> {
                for (observation in data.samples) {
                    sumResult += observation.level
                }
            }
            5 -> {
                for (observation in data.samples) {
                    sumResult += observation.relativeTime.toDouble() * observation.level
                }
            }
            else -> {
                for (observation in data.samples) {
                    val t = observation.relativeTime
                    sumResult += (t * t).toDouble() * observation.level
                }
            }
        }

        return sumResult
    }
}
