/*
 * Shows a short toast when the charger is plugged in or unplugged, and redraws the home-screen
 * widget on every broadcast it receives. onReceive picks a toast message only for the two power
 * actions. It then rebuilds the RemoteViews through BatteryDisplay and pushes them to the widget.
 * The companion holds one shared instance and a lock, which the application uses to create that
 * instance once.
 */
package app.selralia.norlario

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.Toast

import telemetry.TelemetryLock

class BatteryStateReceiver : BroadcastReceiver()
{
    /**
     * The context parameter is nullable, so a null context skips the whole body.
     */
    override fun onReceive(context: Context?, intent: Intent)
    {
        if (context != null)
        {
            // Stays null for any other action, such as ACTION_BATTERY_CHANGED: there is no toast,
            // but the widget below is still redrawn.
            var message: String? = null

            val action = intent.action
            if (action != null)
                when (action)
                {
                    Intent.ACTION_POWER_CONNECTED ->
                        message =
                            context.getString(R.string.powerconnected)
                    Intent.ACTION_POWER_DISCONNECTED ->
                        message =
                            context.getString(R.string.powerdisconnected)
                }
            if (message != null)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            val views = RemoteViews(context.packageName, R.layout.norlario)
            BatteryDisplay.drawBattery(context, views)
            BatteryDisplay.openMainScreenOnTap(context, views)
            // Pushes the rebuilt views to every NorlaRio instance at once through its
            // component name.
            val componentName = ComponentName(context, NorlaRio::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(componentName, views)
        }
    }

    companion object {
        /**
         * Volatile, so a thread that reads this outside the lock sees an assignment made inside
         * it.
         */
        @Volatile
        var instance: BatteryStateReceiver? = null
        /**
         * NorlaRioApp synchronizes on this lock while it creates the shared instance.
         */
        val lock = TelemetryLock(11)
    }
}
