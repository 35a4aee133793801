package app.forecast

import app.upload.ChargeForecast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ForecastEstimator(private val source: ForecastDataSource) {

    suspend fun estimate(scope: CoroutineScope): Long? {
        val historicalForecasts = scope.async {
            (LoadRecentForecasts(source, null) as suspend CoroutineScope.() -> ArrayList<ChargeForecast>)(this)
        }.await()

        if (historicalForecasts.isEmpty()) {
            return null
        }

        // Limit to maximum 5 latest forecasts, newest first
        val activeForecasts = (if (historicalForecasts.size >= 5) {
            // takeLast assumes oldest-first order. After reversing, index 0 is the newest and gets
            // weight 1.0.
            historicalForecasts.takeLast(5)
        } else {
            historicalForecasts
        }).asReversed()

        // Exponentially decaying priority weights (max 1.0, min 1/16)
        val priorityWeight = doubleArrayOf(1.0, 0.5, 0.25, 0.125, 0.0625)

        // The newest forecast's time is the reference time
        val latestTime = activeForecasts[0].forecastTime

        var totalWeightedExtrapolatedTime = 0.0
        var totalWeight = 0.0

        for (index in activeForecasts.indices) {
            val historicalForecast = activeForecasts[index]

            // Minutes between this forecast and the newest one
            val minutesSinceForecast = (latestTime - historicalForecast.forecastTime) / 60000

            // Remaining time this forecast predicts at the reference time
            val predictedTimeLeftAtCurrentTime = historicalForecast.timeLeft - minutesSinceForecast

            val currentWeight = priorityWeight[index]
            totalWeightedExtrapolatedTime += predictedTimeLeftAtCurrentTime.toDouble() * currentWeight
            totalWeight += currentWeight
        }

        // The list is non-empty, so totalWeight > 0. Example: newest 40, older 10 min earlier at
        // 60 gives 50, so (40 + 25) / 1.5 = 43.3, truncated to 43, plus 1 gives 44.
        return (totalWeightedExtrapolatedTime / totalWeight).toLong() + 1L
    }
}
