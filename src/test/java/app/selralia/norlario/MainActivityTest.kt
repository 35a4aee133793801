/*
 * Robolectric tests drive MainActivity and BatteryStateService through battery levels, service
 * broadcasts, menu items and prompt dialogs. They then check the views, toasts, preferences,
 * stored samples and started intents that result. Most tests go through start, which sets the
 * battery, binds the service, keeps the prompts away unless asked, and builds the activity;
 * preferences must be committed before calling it. Tests that use the Room database clear its
 * singleton first and poll in real time, because stored samples and the forecast finish off the
 * main thread.
 */
package app.selralia.norlario

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.preference.PreferenceManager
import app.selralia.norlario.db.BatteryRoomDatabase
import app.upload.BatteryChargingState
import app.upload.ChargeModel
import app.upload.ChargeRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /** Starts the app's launcher screen; the rating and battery-optimisation prompts stay away unless asked for. */
    private fun start(level: Int, charging: Boolean, prompts: Boolean = false): MainActivity {
        setBattery(level, charging)
        bindBatteryService()
        if (!prompts) {
            // commit, not apply, so the value is written before the activity reads it during
            // setup; false keeps the rating dialog away, while ratingDialogPaths sets true to get
            // one.
            prefs.edit().putBoolean("key_do_not_ask_rating", false).commit()
            // Reporting the package as already exempt from battery optimisation keeps the
            // exemption prompt from opening at start-up.
            shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
                .setIgnoringBatteryOptimizations(app.packageName, true)
        }
        // setup runs create, start and resume and makes the window visible, so every start-up step
        // has run when the activity is returned.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun click(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        // Runs the work the click posted, such as the next dialog, a started activity or a
        // preference write, before the test checks it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun serviceBroadcast(charging: Boolean) {
        app.sendBroadcast(Intent("app.selralia.norlario.batterystateservice.broadcast").setPackage(app.packageName)
            .putExtra("app.selralia.norlario.batterystateservice.isCharging", charging))
        // Advances the main looper's clock three seconds, so delayed work that follows the
        // broadcast has also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun levelIconAndTextColoursFollowTheBucket() {
        // Level 25 reads the colours stored under the _30 keys, so both overrides apply to the
        // text and the icon tint.
        prefs.edit().putInt("PREF_KEY_BATTERY_COLOR_30", Color.BLUE).putInt("PREF_KEY_TEXT_COLOR_30", Color.CYAN).commit()
        val low = start(25, charging = false)
        assertEquals("25%", low.binding.percentText.text.toString())
        assertEquals(Color.CYAN, low.binding.percentText.currentTextColor)
        assertEquals(PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP), low.binding.batteryIcon.colorFilter)

        low.updateBatteryIcon(80, false)
        // No colour is stored for level 80's bucket here, so the icon falls back to the built-in
        // tint.
        assertEquals(PorterDuffColorFilter(Color.parseColor("#1FAA00"), PorterDuff.Mode.SRC_ATOP), low.binding.batteryIcon.colorFilter)
    }

    @Test
    fun serviceBroadcastShowsHealthVoltageAndTemperature() {
        val act = start(50, charging = false)
        // None of the values asserted below travels in the broadcast, whose only extra is the
        // charging flag.
        serviceBroadcast(false)
        assertEquals(app.getString(R.string.health_good), act.binding.healthText.text.toString())
        assertEquals("4.0V", act.binding.voltageText.text.toString())
        assertEquals("31.2°", act.binding.temperatureText.text.toString())
    }

    @Test
    fun chargingIndicatorShowsWattageAndHidesAtZero() {
        val act = start(50, charging = true)
        serviceBroadcast(true)
        val indicator = act.binding.chargingIndicator
        assertTrue(indicator.visible)
        assertEquals("6W", indicator.wattageText.text.toString())

        serviceBroadcast(false)
        // The indicator is hidden with INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        assertFalse(indicator.visible)
        assertEquals(View.INVISIBLE, indicator.root.visibility)
    }

    @Test
    fun chargingBroadcastShowsForecastFromStoredModels() {
        // Dropping the singleton makes the next user build a database for this test's application
        // instead of reusing one from an earlier test.
        BatteryRoomDatabase.instance = null
        val repo = ChargeRepository(app)
        val now = System.currentTimeMillis()
        runBlocking {
            repo.modelDao.insertModel(ChargeModel(1L, -0.00001, 0.01, 0.2, 0.0))
            // Five samples one minute apart: i = 0 gives level 0.50 four minutes ago, and i = 4
            // gives 0.54 now, matching the 54 percent that start reports.
            for (i in 0..4) repo.chargeDao.insert(BatteryChargingState("d", "m", now - (4 - i) * 60000L, 0.50 + i / 100.0, 2, "t"))
        }
        val act = start(54, charging = true)
        serviceBroadcast(true)
        val end = System.currentTimeMillis() + 10000
        // The forecast is produced off the main thread, so the loop sleeps in real time and idles
        // the looper to deliver it, giving up after ten seconds.
        while (act.binding.remainingLabel.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(act.binding.remainingLabel.text.startsWith("68 minutes"))
    }

    @Test
    fun serviceToastsAndStoresChargingSample() {
        BatteryRoomDatabase.instance = null
        setBattery(50, charging = false)
        Robolectric.buildService(BatteryStateService::class.java).create()
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.charger_connected_text), ShadowToast.getTextOfLatestToast())

        // A new battery state with charging on makes the service send the level to the screen and
        // store a sample; the last matching broadcast carries 51.
        setBattery(51, charging = true)
        shadowOf(Looper.getMainLooper()).idle()
        val toScreen = shadowOf(app).broadcastIntents.last { it.action == "app.selralia.norlario.batterystateservice.broadcast" }
        assertEquals(51, toScreen.getIntExtra("app.selralia.norlario.batterystateservice.battery_level", 0))
        val end = System.currentTimeMillis() + 10000
        // The loop first waits for the singleton and then for the first row, with both waits
        // sharing one ten-second deadline.
        while (BatteryRoomDatabase.instance == null && System.currentTimeMillis() < end) Thread.sleep(20)
        val db = BatteryRoomDatabase.instance!!.openHelper.readableDatabase
        while (db.query("SELECT level FROM battery_charging").use { !it.moveToFirst() } && System.currentTimeMillis() < end) Thread.sleep(20)
        // The sample stores the level as a fraction, so 51 percent becomes 0.51, compared within
        // 1e-9.
        assertEquals(0.51, db.query("SELECT level FROM battery_charging").use { it.moveToFirst(); it.getDouble(0) }, 1e-9)
    }

    @Test
    fun remainingLabelShowsForecastAndHidesOtherwise() {
        val act = start(50, charging = false)
        // The second argument is in minutes: 90 shows the label with text starting 90 minutes.
        act.updateForecastLabel(null, 90)
        assertEquals(View.VISIBLE, act.binding.remainingLabel.visibility)
        assertTrue(act.binding.remainingLabel.text.startsWith("90 minutes"))
        // Both null and 1440, a full day in minutes, hide the label with GONE.
        for (none in listOf(null, 24 * 60L)) {
            act.updateForecastLabel(null, none)
            assertEquals(View.GONE, act.binding.remainingLabel.visibility)
        }
    }

    @Test
    fun threeTapsOnRemainingLabelToggleInfoText() {
        val act = start(50, charging = false)
        // The first three taps show the info text and the next three hide it again.
        repeat(3) { act.binding.remainingLabel.performClick() }
        assertEquals(View.VISIBLE, act.binding.infoText.visibility)
        repeat(3) { act.binding.remainingLabel.performClick() }
        assertEquals(View.GONE, act.binding.infoText.visibility)
    }

    @Test
    fun menuOpensConfigurationAndAbout() {
        val act = start(50, charging = false)
        shadowOf(act).clickMenuItem(R.id.aboutApp)
        val about = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.version) + " 1.0",
            about.findViewById<TextView>(R.id.textView_version).text.toString())

        shadowOf(act).clickMenuItem(R.id.gotoConfig)
        // Opening the configuration screen also finishes the main activity.
        assertEquals(ConfigurationActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
    }

    @Test
    fun ratingDialogPaths() {
        prefs.edit().putBoolean("key_do_not_ask_rating", true).commit()
        // With the exemption in place, only the rating dialog opens, so it is the latest dialog.
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .setIgnoringBatteryOptimizations(app.packageName, true)
        val act = start(50, charging = false, prompts = true)
        val rating = ShadowDialog.getLatestDialog() as AlertDialog
        rating.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 2f
        // A rating of 2 clears the flag and opens a feedback dialog instead of the store page.
        click(rating, AlertDialog.BUTTON_POSITIVE)
        assertFalse(prefs.getBoolean("key_do_not_ask_rating", true))
        val feedback = ShadowDialog.getLatestDialog() as AlertDialog
        click(feedback, AlertDialog.BUTTON_POSITIVE)
        // The feedback intent is wrapped in a chooser; its inner intent sends mail to the
        // feedback_address string.
        val mail = shadowOf(act).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Uri.fromParts("mailto", app.getString(R.string.feedback_address), null), mail.data)

        rating.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 5f
        // The same dialog object is shown again and reused; a rating of 5 opens the rate_app
        // address.
        rating.show()
        click(rating, AlertDialog.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.rate_app), shadowOf(act).nextStartedActivity.dataString)

        rating.show()
        // The neutral button stores the request time under key_date_of_rating_request; the check
        // only needs it above zero.
        click(rating, AlertDialog.BUTTON_NEUTRAL)
        assertTrue(prefs.getLong("key_date_of_rating_request", 0) > 0)
    }

    @Test
    fun batteryOptimisationPromptAsksForExemption() {
        prefs.edit().putBoolean("key_do_not_ask_rating", false).commit()
        // No exemption is set here, so the battery-optimisation prompt is the latest dialog, and
        // its positive button asks system settings to exempt this package.
        val act = start(50, charging = false, prompts = true)
        click((ShadowDialog.getLatestDialog() as AlertDialog), AlertDialog.BUTTON_POSITIVE)
        val request = shadowOf(act).nextStartedActivity
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", request.action)
        assertEquals("package:" + app.packageName, request.dataString)
    }
}
