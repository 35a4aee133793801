package app.upload

/**
 * forecastTime defaults to the clock when the instance is created.
 */
data class ChargeForecast(
    val timeLeft: Long,
    val proximity: Double?,
    val modelId: Long?, // Id of model used
    val forecastTime: Long = System.currentTimeMillis(), // Absolute time of forecast
)
