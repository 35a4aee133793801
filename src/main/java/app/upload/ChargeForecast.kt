package app.upload

/**
 * forecastTime defaults to the clock when the instance is created.
 */
data class ChargeForecast(
    @JvmField val timeLeft: Long,
    @JvmField val proximity: Double?,
    @JvmField val modelId: Long?, // Id of model used
    @JvmField val forecastTime: Long = System.currentTimeMillis(), // Absolute time of forecast
)
