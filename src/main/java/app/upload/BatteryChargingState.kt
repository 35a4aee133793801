/*
 * Immutable value holding one device battery reading, with generated equality and copy.
 */
package app.upload

data class BatteryChargingState(
    @JvmField val devId: String,
    @JvmField val deviceModel: String,
    @JvmField val time: Long,
    @JvmField val chargeLevel: Double,
    @JvmField val batteryStatus: Int,
    @JvmField val recordSource: String,
)
