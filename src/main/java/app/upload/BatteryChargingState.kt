package app.upload

/**
 * A single charging reading; as a data class, equality compares all six fields.
 */
data class BatteryChargingState(
    val devId: String,
    val deviceModel: String,
    val time: Long,
    val chargeLevel: Double,
    val batteryStatus: Int,
    val recordSource: String,
)
