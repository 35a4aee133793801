/*
 * Robolectric tests check the home-screen widget drawn by NorlaRio: its text, colours, rotation
 * and text size, and the one-minute alarm that reruns NorlaRioUpdateService. They also check
 * redraws after the main screen starts or power is connected, and the receiver and analytics set
 * up at app start. ProviderUpdatingWidgetHost forwards updates addressed to the provider to the
 * placed widget ids, so redraws that name only the provider reach the widget. placeWidget runs
 * before each test and commits battery state and preferences before creating the widget, because
 * creating it triggers the first update, which reads them.
 */
package app.selralia.norlario

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import android.preference.PreferenceManager
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowToast

/** Robolectric's widget host skips updates addressed by provider; a device's host applies them to each widget. */
@Implements(AppWidgetManager::class)
class ProviderUpdatingWidgetHost : ShadowAppWidgetManager() {
    /**
     * Forwards to the id-array overload with the ids placed for this provider.
     */
    @Implementation
    fun updateAppWidget(provider: ComponentName, views: RemoteViews) = updateAppWidget(getAppWidgetIds(provider), views)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ProviderUpdatingWidgetHost::class])
class WidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)
    private var widgetId = 0

    @Before
    fun placeWidget() {
        setBattery(15, charging = false)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("PREF_KEY_BATTERY_COLOR_20", Color.BLUE)
            .putInt("PREF_KEY_TEXT_COLOR_20", Color.YELLOW).putInt("PREF_KEY_ROTATION", 180).commit()
        // createWidget inflates the layout and runs the provider's first update, which also arms
        // the refresh alarm checked later.
        widgetId = shadowOf(manager).createWidget(NorlaRio::class.java, R.layout.norlario)
    }

    /**
     * Looks the view up on each call, so later updates are seen.
     */
    private fun widgetText() = shadowOf(manager).getViewFor(widgetId).findViewById<TextView>(R.id.tv_batterysummary)

    @Test
    fun placedWidgetShowsLevelWithSavedColoursAndRotation() {
        assertEquals("15%", widgetText().text.toString())
        assertEquals(Color.YELLOW, widgetText().currentTextColor)
        val icon = shadowOf(manager).getViewFor(widgetId).findViewById<ImageView>(R.id.iv_battery)
        val bitmap = (icon.drawable as BitmapDrawable).bitmap
        // The low-level icon fills its bottom quarter; turned by 180 degrees that is the top.
        assertEquals(Color.BLUE, bitmap.getPixel(bitmap.width / 2, 10))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(bitmap.width / 2, bitmap.height - 10))
    }

    @Test
    fun textSizeFollowsWidgetWidth() {
        // A width of 100 gives 18 sp and 101 gives 32 sp; textSize is in pixels, so dividing by
        // scaledDensity turns it back into sp.
        for ((width, size) in listOf(100 to 18f, 101 to 32f)) {
            val options = Bundle().apply { putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, width) }
            manager.updateAppWidgetOptions(widgetId, options)
            NorlaRio().onAppWidgetOptionsChanged(app, manager, widgetId, options)
            assertEquals(size, widgetText().textSize / app.resources.displayMetrics.scaledDensity, 0.01f)
        }
    }

    @Test
    fun updateSchedulesMinuteRefreshAndServiceRunRedraws() {
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // single fails unless the update scheduled exactly one alarm.
        val alarm = alarms.single()
        assertEquals(60_000L, alarm.interval)
        // The first run comes a minute after the update that armed it, not at once.
        assertEquals(SystemClock.elapsedRealtime() + 60_000L, alarm.triggerAtTime)
        assertEquals(NorlaRioUpdateService::class.java.name,
            shadowOf(alarm.operation).savedIntent.component!!.className)

        setBattery(64, charging = true)
        // startCommand with flags 0 and start id 1; the idle then runs any work it posted before
        // the text is read.
        Robolectric.buildService(NorlaRioUpdateService::class.java).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("64%", widgetText().text.toString())
    }

    @Test
    fun mainScreenResumeRedrawsWidget() {
        setBattery(30, charging = false)
        bindBatteryService()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Setting up the main screen alone redraws the widget with the current level, without any
        // alarm or broadcast.
        assertEquals("30%", widgetText().text.toString())
    }

    @Test
    fun powerIntentToastsAndRedraws() {
        setBattery(42, charging = true)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        // The power-connected broadcast both shows the powerconnected toast and redraws the widget
        // at the new level.
        assertEquals(app.getString(R.string.powerconnected), ShadowToast.getTextOfLatestToast())
        assertEquals("42%", widgetText().text.toString())
    }

    @Test
    fun appStartRegistersPowerReceiverAndActivatesAnalytics() {
        val receiver = (app as NorlaRioApp).batteryStateReceiver
        // The receiver is matched by identity, and its filter must include POWER_DISCONNECTED.
        assertTrue(shadowOf(app).registeredReceivers.any {
            it.broadcastReceiver === receiver && it.intentFilter.hasAction(Intent.ACTION_POWER_DISCONNECTED)
        })
        // AppMetrica keeps the config it was activated with, whose key must equal the
        // appmetrica_api_key resource.
        assertEquals(app.getString(R.string.appmetrica_api_key), AppMetrica.activeConfig!!.apiKey)
    }
}
