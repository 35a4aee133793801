package app.norlario.ui

import app.forecast.ForecastDataSource
import app.forecast.ForecastEstimator
import app.forecast.ModelSelector
import app.selralia.norlario.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The main screen's forecast run: picks the best charge model, stores its forecast, smooths the
 * recent forecasts and shows both on the main thread.
 */
class ForecastUpdate(
    private val act: MainActivity,
    private val scope: CoroutineScope,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val source = ForecastDataSource(act.repository, scope)
        val forecast = ModelSelector(source).select(scope)
        if (forecast != null) act.repository.addForecast(forecast).join()
        val filtered = ForecastEstimator(source).estimate(scope)
        withContext(Dispatchers.Main) {
            act.updateForecastLabel(forecast, filtered)
        }
    }
}
