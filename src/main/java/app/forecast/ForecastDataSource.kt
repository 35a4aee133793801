/*
 * Bundles the charge repository and a coroutine scope for the forecast loaders.
 */
package app.forecast

import app.upload.ChargeRepository
import kotlinx.coroutines.CoroutineScope

class ForecastDataSource(
    @JvmField val repository: ChargeRepository,
    val scope: CoroutineScope
) {
}
