package app.selralia.norlario

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Makes the device's battery state as the system would report it (the sticky battery intent). */
fun setBattery(level: Int, charging: Boolean, health: Int = BatteryManager.BATTERY_HEALTH_GOOD,
               voltage: Int = 4000, temperature: Int = 312, currentNow: Long = -1_500_000) {
    val app = RuntimeEnvironment.getApplication()
    app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level)
        .putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_STATUS,
            if (charging) BatteryManager.BATTERY_STATUS_CHARGING else BatteryManager.BATTERY_STATUS_DISCHARGING)
        .putExtra(BatteryManager.EXTRA_HEALTH, health)
        .putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
        .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature))
    shadowOf(app.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
        .setLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, currentNow)
}

/** Lets a screen's bindService reach the real BatteryStateService, as the system does. */
fun bindBatteryService() {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(BatteryStateService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BatteryStateService::class.java), service.onBind(Intent()))
}
