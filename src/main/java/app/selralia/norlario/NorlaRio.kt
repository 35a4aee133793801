/*
 * Home-screen widget provider that draws the battery summary and keeps it fresh on a one-minute
 * alarm. updateWidget builds the views through BatteryDisplay, sizes the summary text from the
 * widget's minimum width, and applies the views to one id. onUpdate does this for each id and then
 * arms a repeating alarm. The alarm starts NorlaRioUpdateService, which sends an update broadcast
 * back to this provider. onAppWidgetOptionsChanged redraws the widget after a resize.
 */
package app.selralia.norlario

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.widget.RemoteViews

class NorlaRio : AppWidgetProvider()
{
    companion object
    {
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            val views = RemoteViews(context.packageName, R.layout.norlario)
            BatteryDisplay.drawBattery(context, views)
            BatteryDisplay.openMainScreenOnTap(context, views)

            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            // The minimum width is in dp and the test is strict. For example, 120 gives 32sp,
            // while exactly 100 gives 18sp.
            val fontSize = if (
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) > 100
                ) 32f else 18f
            views.setTextViewTextSize(R.id.tv_batterysummary, TypedValue.COMPLEX_UNIT_SP, fontSize)

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Assigned only in onUpdate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pendingIntent: PendingIntent

    override fun onEnabled(context: Context) {}

    /** The last instance is gone: the minute alarm that onUpdate arms is cancelled. */
    override fun onDisabled(context: Context) {
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // PendingIntents match on request code and intent, not on flags, so this request code 0
        // and service intent find the one from onUpdate.
        alarmMgr.cancel(PendingIntent.getService(context, 0, Intent(context, NorlaRioUpdateService::class.java), PendingIntent.FLAG_IMMUTABLE))
    }
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?)
    {
        // If the manager or the id array is null, nothing is redrawn, but the alarm below is still
        // armed.
        appWidgetIds?.forEach { appWidgetId ->
            appWidgetManager?.let {
                NorlaRio.updateWidget(context, it, appWidgetId)
            }
        }

        // setup service start every minute
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent for this service with request
        // code 0 before a new one is made.
        pendingIntent = Intent(context, NorlaRioUpdateService::class.java).let { intent ->
            PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        // 60,000 ms. ELAPSED_REALTIME does not wake the device, the first run comes one interval
        // from now (this update has just redrawn), and since API 19 repeating alarms are inexact.
        val interval = 60 * 1000L
        alarmMgr.setRepeating(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + interval,
            interval,
            pendingIntent
        )
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Throws if the system passes a null context or manager.
        updateWidget(context!!, appWidgetManager!!, appWidgetId)
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }
}
