/*
 * Picks the stored charge model that best fits the current charging session and predicts the time
 * left until the level reaches 0.999. The readings from the newest device and model are cut into
 * sessions. The last session is scored against every model, and the quadratic of the model with
 * the lowest error is solved for the remaining time.
 */
package app.forecast

import app.upload.BatteryChargingState
import app.upload.ChargeForecast
import app.upload.ChargeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class ModelSelector(private val source: ForecastDataSource) {

    suspend fun select(scope: CoroutineScope): ChargeForecast? {
        // Both loads start before either is awaited, so they run concurrently.
        val latestStreamDeferred = scope.async {
            (LoadRecentCharging(source, null) as suspend CoroutineScope.() -> ArrayList<BatteryChargingState>)(this)
        }

        val modelsDeferred = scope.async {
            (LoadChargeModels(source, null) as suspend CoroutineScope.() -> ArrayList<ChargeModel>)(this)
        }

        val latestStream = latestStreamDeferred.await()
        val chargeModels = modelsDeferred.await()

        // Fewer than three readings in total give no forecast.
        if (latestStream.size < 3) {
            return null
        }
        // The rows come grouped by device and model. Only those of the newest reading's device and
        // model are split, so the last segment is the latest charge.
        val newest = latestStream.maxBy { it.time }
        val segments = SegmentBuilder.groupIntoSegments(latestStream.filter { it.devId == newest.devId && it.deviceModel == newest.deviceModel })
        if (segments.isEmpty()) {
            return null
        }

        val chargeSamples = segments.last()
        val currentLevel = chargeSamples.last().level

        if (currentLevel > 0.999) {
            // A battery above 0.999 gets a zero-time forecast with zero error and model id 0.
            return ChargeForecast(0L, 0.0, 0L)
        }

        var bestModel: ChargeModel? = null
        var minError = Double.MAX_VALUE

        for (model in chargeModels) {
            // A null error counts as Double.MAX_VALUE, which never passes the strict comparison,
            // so such a model is never picked.
            val error = model.averageError(chargeSamples) ?: Double.MAX_VALUE
            if (error < minError) {
                minError = error
                bestModel = model
            }
        }

        // Reject the best model if its error is too large
        if (minError >= 0.05) {
            bestModel = null
        }

        val foundTime = if (bestModel != null) {
            val targetLevel = 0.999
            // This is the discriminant of factorA·t² + factorB·t + (currentLevel − 0.999) = 0. A
            // negative value means the curve never reaches the target.
            val discriminant = bestModel.factorB.pow(2.0) - 4 * bestModel.factorA * (currentLevel - targetLevel)

            var rootValue: Double? = null
            if (!(discriminant < 0.0)) {
                val root1 = (-bestModel.factorB + sqrt(discriminant)) / (2 * bestModel.factorA)
                val root2 = (-bestModel.factorB - sqrt(discriminant)) / (2 * bestModel.factorA)

                // The smallest non-negative root is taken: roots −3 and 12 give 12, roots 4 and 9
                // give 4, and two negative roots give no forecast.
                if (root1 < 0.0 && root2 < 0.0) {
                    rootValue = null
                } else if (root1 < 0.0 && root2 >= 0.0) {
                    rootValue = root2
                } else if (root2 < 0.0 && root1 >= 0.0) {
                    rootValue = root1
                } else if (root1 == root2) {
                    rootValue = root1
                } else {
                    rootValue = min(root1, root2)
                }
            }

            // The root is scaled by 1.41 and truncated toward zero.
            if (rootValue != null) {
                (rootValue * 1.41).toLong()
            } else {
                null
            }
        } else {
            null
        }

        if (foundTime != null && foundTime >= 0L) {
            // The error is computed again for the forecast rather than reusing minError.
            return ChargeForecast(foundTime, bestModel!!.averageError(chargeSamples), bestModel.modelId)
        }

        return null
    }
}
