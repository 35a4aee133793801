package app.selralia.norlario

import app.upload.ChargeRepository

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.IBinder

class NorlaRioUpdateService : Service()
{
    /**
     * Started only, never bound.
     */
    override fun onBind(intent: Intent?): IBinder?
    {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int
    {
        // ACTION_APPWIDGET_UPDATE with every current id makes NorlaRio.onUpdate redraw each
        // one and re-arm the minute alarm.
        val updateIntent = Intent(this, NorlaRio::class.java)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val appWidgetManager = AppWidgetManager.getInstance(application)
        updateIntent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_IDS,
            appWidgetManager.getAppWidgetIds(ComponentName(application, NorlaRio::class.java)))

        val appContext = applicationContext
        val binfilt = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // A null receiver returns the last sticky battery intent without registering anything, or
        // null if none has been sent.
        val batteryStatus = appContext.registerReceiver(null, binfilt)
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        // Fraction, not percent: level 57 of scale 100 gives 0.57. A missing battery intent gives
        // -1.0.
        val level: Double = batteryStatus?.let {
            val levelint = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scalint = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            levelint / scalint.toDouble()
        } ?: -1.0

        // A level above zero keeps the -1.0 fallback out of the repository.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING && level>0)
            ChargeRepository(applicationContext).addSample(System.currentTimeMillis(), level, status, "bwus")
        sendBroadcast(updateIntent)
        // One refresh per start: the service stops once it is done.
        stopSelf(startId)
        return super.onStartCommand(intent, flags, startId)

    }
}
