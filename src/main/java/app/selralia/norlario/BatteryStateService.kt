/*
 * Keeps a battery event receiver registered for power and battery-change broadcasts for as long as
 * the service exists. It registers in onCreate and unregisters in onDestroy. Binding or rebinding
 * takes the service out of the foreground and hands back the binder. A plain start only logs.
 */
package app.selralia.norlario

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.util.Log

import ui.ServiceBinder
import app.telemetry.BatteryEventReceiver

class BatteryStateService : Service()
{
    val _binder = ServiceBinder()
    var lastLevel: Int? = null
    var charging: Boolean? = null
    var lastEventTime: Long = 0
    /**
     * The receiver is constructed with this service; onCreate registers it.
     */
    val batteryReceiver = BatteryEventReceiver(1, this)

    override fun onBind(intent: Intent): IBinder
    {
        Log.i("BatteryStateService", "in onBind()")

        // stop foreground
        stopForeground(STOP_FOREGROUND_REMOVE)
        return _binder
    }

    override fun onCreate()
    {
        super.onCreate()
        // registering batteryReceiver for ALL events:
        val intFilter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(Intent.ACTION_BATTERY_CHANGED)
        }
        registerReceiver(batteryReceiver, intFilter)
    }

    override fun onDestroy()
    {
        unregisterReceiver(batteryReceiver)
    }

    override fun onRebind(intent: Intent)
    {
        Log.i("BatteryStateService", "in onRebind()")
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onRebind(intent)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int
    {
        Log.i("LocalService", "Received start id $startId: $intent")
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service for
        // this start.
        return START_NOT_STICKY
    }
}
