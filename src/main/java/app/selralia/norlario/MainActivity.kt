/*
 * Drives the main battery screen, which shows the battery icon and percent, a charging wattage
 * indicator, a remaining-time label and an optional forecast label, next to a banner ad. onCreate
 * wires click listeners, builds the ad loader and gets the repository. onStart binds
 * BatteryStateService and may show a rating dialog. onResume registers a receiver for the
 * service's broadcast, paints the icon and percent from the sticky battery intent, redraws
 * home-screen widgets and loads the ad. onPause and onStop undo the registration and the binding,
 * and the public update methods are reached by the listener objects given this activity.
 */
package app.selralia.norlario

import app.telemetry.BatteryEventReceiver

import app.norlario.ui.DialogActionListener
import app.norlario.ui.ChargingAnimationListener
import app.norlario.ui.ServiceConnectionListener
import app.norlario.ui.RatingAndBatteryListener
import app.norlario.ui.MainClickListener
import ui.ReceiverCompat

import ads.BannerAdLoader

import app.norlario.util.TaggedHolder as AdEventListener

import databinding.MainBinding

import app.upload.ChargeRepository
import app.upload.ChargeForecast

import androidx.appcompat.app.AlertDialog

import androidx.core.content.ContextCompat

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity

import com.yandex.mobile.ads.banner.BannerAdSize

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainActivity: AppCompatActivity() {
    lateinit var repository: ChargeRepository
    lateinit var binding: MainBinding
    var adLoader: BannerAdLoader? = null
    /**
     * When false, onCreate hides the forecast label and updateForecastLabel keeps it hidden and
     * empty.
     */
    var showForecast: Boolean = false

    /**
     * onStop unbinds only while this is true and resets it afterwards, so a second onStop does not
     * unbind twice.
     */
    var serviceBound = false
    /**
     * Forecast values count whole intervals of this length, which is one minute: a timeLeft of 30
     * adds 30 * 60000 = 1,800,000 ms to the current time.
     */
    private val intervalMillis = 60 * 1000 // ms

    // Receiver for battery updates
    private val batteryReceiver = BatteryEventReceiver(2, this)
    /**
     * Starts at UNSET, which is 0.
     */
    var infoClickCount = UNSET

    /** Defines callbacks for service binding, passed to bindService(). */
    private val serviceConnection = ServiceConnectionListener(0, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Click listener for title label
        binding.titleLabel.setOnClickListener(MainClickListener(this, 0))

        binding.remainingLabel.setOnClickListener(MainClickListener(this, 1))
        binding.batteryIcon.setOnClickListener(MainClickListener(this, 2))
        // The forecast label starts hidden unless showForecast is set.
        if (!showForecast)
            binding.forecastLabel.visibility = View.GONE

        val powerManager = getSystemService(POWER_SERVICE) as PowerManager

        // Warns with a dialog on every onCreate while the app is still subject to battery
        // optimisation.
        if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
            // Handle case where app is still optimized
            AlertDialog.Builder(this)
                .setTitle(R.string.dialog_battery_optimization_title)
                .setMessage(getString(R.string.battery_optimization_warning_message))
                .setPositiveButton(
                    R.string.goto_play_store,
                    RatingAndBatteryListener(this, this, 1),
                ).create().show()
        }

        val displayMetrics = this.resources.displayMetrics
        val windowHeight = displayMetrics.heightPixels
        val density = displayMetrics.density
        // Dividing pixels by density gives dp, and 260 dp is reserved for the rest of the screen.
        // For example, 2400 px at density 3 gives 800 - 260 = 540, and 67% of that truncates to
        // 361.
        val adHeightPx = windowHeight.toFloat() / density - 260
        val maxHeightPx = (adHeightPx * 0.67).toInt()
        val windowWidth = displayMetrics.widthPixels
        // A width of 1080 px at density 3 gives 360.
        val deviceWidthDpInt = (windowWidth / density).toInt()

        val adUnitId = getString(R.string.ad_unit_id)
        // The inline banner spans the full width in dp and is capped at the computed height.
        val adSize = BannerAdSize.inlineSize(this, deviceWidthDpInt, maxHeightPx)

        adLoader = BannerAdLoader(this, adUnitId, adSize)
        // Hide the banner view initially
        val bannerView = adLoader?.bannerView
        // The banner stays hidden until something else makes it visible.
        if (bannerView != null && bannerView.visibility != View.GONE) {
            bannerView.visibility = View.GONE
        }

        // Initialize the charge repository
        val app = application as NorlaRioApp
        // The repository comes from the application object rather than being built here.
        repository = app.lazyRepository.value
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.gotoConfig -> {
                startActivity(Intent(this, ConfigurationActivity::class.java))
                // Finishing after the start means Back from the configuration screen does not
                // return to this instance.
                finish() // Finish this activity
                true
            }
            R.id.aboutApp -> {
                // Open about dialog
                val dialogView = layoutInflater.inflate(R.layout.dialog_about, null)
                val builder = AlertDialog.Builder(this).setView(dialogView)
                val textViewVersion = dialogView.findViewById<TextView>(R.id.textView_version)
                // If the package cannot be found, the dialog shows "No Name" instead of a version.
                val versionName = try {
                    val packageInfo = packageManager.getPackageInfo(packageName, 0)
                    getString(R.string.version) + " ${packageInfo.versionName}"
                } catch (e: PackageManager.NameNotFoundException) {
                    "No Name"
                }
                textViewVersion.text = versionName

                dialogView.findViewById<ImageView>(R.id.imageView_gitHub).setOnClickListener(MainClickListener(this, 3))

                dialogView.findViewById<TextView>(R.id.textView_email).setOnClickListener(MainClickListener(this, 4))
                builder
                    .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                    }.create().show()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    override fun onResume() {
        super.onResume()
        // Start monitoring battery events
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later register through ReceiverCompat, while older versions call
            // registerReceiver directly. Both listen for the same custom action, and onPause must
            // unregister this receiver.
            ReceiverCompat.registerReceiver(this, batteryReceiver, IntentFilter("app.selralia.norlario.batterystateservice.broadcast"))
        } else {
            registerReceiver(batteryReceiver, IntentFilter("app.selralia.norlario.batterystateservice.broadcast"))
        }

        // Passing a null receiver registers nothing and only returns the last sticky
        // ACTION_BATTERY_CHANGED intent, or null.
        val intentBatteryRealtimeInfo = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        val level = intentBatteryRealtimeInfo?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = intentBatteryRealtimeInfo?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // The float division keeps the precision before truncation: a level of 45 on a scale of 50
        // gives 90. With no intent the value is -1.
        val percent = if (intentBatteryRealtimeInfo != null) (level * 100 / scale.toFloat()).toInt() else -1
        val status = intentBatteryRealtimeInfo?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // The result is false when status is null or any other value, including full.
        val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING

        updateBatteryIcon(percent, isCharging)

        val rawLevel = intentBatteryRealtimeInfo?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        // This is the same level-to-percent calculation done through nullable calls, falling back
        // to -1 when there is no intent.
        val powerLevel = rawLevel?.times(100)?.toFloat()?.div(scale)?.toInt() ?: -1
        updatePercentText(powerLevel)

        // update widget
        // Each instance of this widget provider is redrawn the way the widget draws itself.
        val norlaRioComponentName = ComponentName(this, NorlaRio::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(this)
        // Redraws every placed instance of the NorlaRio widget so it matches the level shown here.
        appWidgetManager.getAppWidgetIds(norlaRioComponentName).forEach { NorlaRio.updateWidget(this, appWidgetManager, it) }


        // A load happens on each resume, but only when both the loader and its container exist.
        // The event listener is attached before load so no early event is missed.
        adLoader?.let {
            adLoader!!.container?.let {
                adLoader!!.bannerView?.setBannerAdEventListener(AdEventListener(12, adLoader!!))
                adLoader!!.load()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Bind to BatteryStateService
        Intent(this, BatteryStateService::class.java).also { intent ->
            bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        }

        val info = packageManager.getPackageInfo(packageName, 0)
        val installTime = info.firstInstallTime
        val currentTime = System.currentTimeMillis()
        // Integer division drops partial days, so 41.9 days counts as 41.
        val daysInstalled = (currentTime - installTime) / (1000 * 60 * 60 * 24)
        // The rating prompt needs more than 40 whole days since install, and the
        // "key_do_not_ask_rating" preference must be true, which is also its default.
        val shouldShowRating = daysInstalled > 40 && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_do_not_ask_rating", true)

        var lastRequestDate = PreferenceManager.getDefaultSharedPreferences(this).getLong("key_date_of_rating_request", 0)
        val twelveDaysInMillis = 12L * 24 * 60 * 60 * 1000
        // With no stored date the default 0 makes the elapsed time huge, so the first check always
        // passes. After that the prompt waits more than 12 days from the stored date.
        val shouldShowDialogAgain = (System.currentTimeMillis() - lastRequestDate) > twelveDaysInMillis

        if (shouldShowRating && shouldShowDialogAgain) {
            // Inflate the custom layout
            val dialogView = layoutInflater.inflate(R.layout.dialog_rating, null)
            val ratingBar = dialogView.findViewById<RatingBar>(R.id.ratingBar)

            // OK hands the rating bar to RatingAndBatteryListener. The feedback and later buttons
            // go to DialogActionListener with different modes.
            AlertDialog.Builder(this)
                    .setView(dialogView)
                    .setPositiveButton(android.R.string.ok, RatingAndBatteryListener(ratingBar, this, 0))
                    .setNeutralButton(R.string.leave_feedback, DialogActionListener(this, 0))
                    .setNegativeButton(R.string.rate_later, DialogActionListener(this, 1))
                    .create().show()
        }

    }

    override fun onStop() {
        super.onStop()
        // Unbind from the service
        if (serviceBound) {
            unbindService(serviceConnection)
            serviceBound = false
        }
    }

    override fun onPause() {
        // Stop monitoring battery events
        unregisterReceiver(batteryReceiver)
        super.onPause()
    }

    /**
     * The drawable is chosen by BatteryDisplay from level and charging state. Its tint comes from
     * the preference for the level's layer, or from the layer default below.
     */
    fun updateBatteryIcon(level: Int, isCharging: Boolean?) {
        val drawableId = BatteryDisplay.batteryIcon(level, isCharging)
        binding.batteryIcon.setImageDrawable(ContextCompat.getDrawable(applicationContext, drawableId))
        val layer = BatteryDisplay.levelLayer(this, level)
        // Default colours per layer from BatteryDisplay.levelLayer. A colour stored under the layer's
        // key overrides the default.
        val defaultColor = when (layer) {
            "20" -> Color.parseColor("#C41C00") // Red
            "30" -> Color.parseColor("#F4511E") // Orange
            else -> Color.parseColor("#1FAA00") // Green
        }
        val iconColor = PreferenceManager.getDefaultSharedPreferences(this).getInt("PREF_KEY_BATTERY_COLOR_" + layer, defaultColor)
        binding.batteryIcon.setColorFilter(iconColor)
    }

    /**
     * timeLeft is a count of minutes, and zero or less hides the label. For example, 90 at 14:00
     * shows 90 and the clock time 15:30.
     */
    fun updateRemainingLabel(timeLeft: Long) {
        val label = binding.remainingLabel
        if (timeLeft <= 0) {
            label.visibility = View.GONE
            label.text = ""
        } else {
            val resource = label.resources.getString(R.string.remaining_type1)
            val timeLeftClockTime = formatTime(timeLeft * intervalMillis + System.currentTimeMillis())
            label.text = String.format(resource, timeLeft, timeLeftClockTime)
            label.visibility = View.VISIBLE
        }
    }

    /**
     * Power is truncated to whole watts. At 1 W or more, the first call only fades the indicator
     * in over 2 s to 0.75 alpha, and later calls set the rotation speed and wattage text. Below 1
     * W it stops the icon animation and fades out, even when already hidden.
     */
    fun updateChargingIndicator(power: Double) {
        val ind = binding.chargingIndicator
        ind.power = power.toInt()

        val watts = ind.power
        val txt = ind.wattageText
        if (watts >= 1) {
            if (!ind.visible) {
                ind.root.alpha = 0f
                ind.root.visibility = View.VISIBLE
                ind.root.animate()
                    .alpha(0.75f)
                    .setDuration(2000L)
                    .setInterpolator(LinearInterpolator())
                    .setListener(ChargingAnimationListener(ind, 1))
                    .start()
                ind.visible = true
            } else {
                val animation = ind.rotateAnimation
                val power1 = ind.power
                val divider = 1000
                // Integer division sets the period: 7 W gives 1000 / 7 = 142, times 10 = 1420 ms,
                // and 25 W gives 400 ms, so higher wattage spins faster.
                animation?.duration = if (power1 > 0) (divider / power1).toLong() * 10 else 60_000L
                txt.text = String.format("%dW", ind.power)
                txt.visibility = View.VISIBLE
            }
        } else {
            ind.chargingIcon.clearAnimation()
            txt.text = ""
            ind.root.alpha = 0.75f
            ind.root.animate()
                .alpha(0f)
                .setInterpolator(LinearInterpolator())
                .setDuration(2000L)
                .setListener(ChargingAnimationListener(ind, 0))
                .start()
            ind.visible = false
        }
    }

    /**
     * A level of -1 from a missing battery intent shows as "-1%". The text colour comes from the
     * layer's text-colour preference, with white as the default.
     */
    fun updatePercentText(powerLevel: Int) {
        val powerLevelString = "${powerLevel}%"
        binding.percentText.text = powerLevelString
        val layer = BatteryDisplay.levelLayer(this, powerLevel)
        val defaultTextColor = Color.parseColor("#FFFFFF")
        val textColor = PreferenceManager.getDefaultSharedPreferences(this).getInt("PREF_KEY_TEXT_COLOR_" + layer, defaultTextColor)
        binding.percentText.setTextColor(textColor)
    }

    fun updateForecastLabel(
        forecast: ChargeForecast?,
        filteredForecast: Long?
    ) {
        val currentTimeMillis = System.currentTimeMillis()
        // Null, negative, or 1440 and above (a full day in minutes) become -1, which hides the
        // remaining label. For example, 1500 becomes -1.
        val filteredTimeLeft = if (filteredForecast == null || filteredForecast < 0 || filteredForecast >= 60 * 24) -1L else filteredForecast
        updateRemainingLabel(filteredTimeLeft)

        val label = binding.forecastLabel
        if (showForecast) {
            var text = ""
            if (forecast != null) {
                // forecast.timeLeft counts intervals, so it is scaled to ms and added to the
                // current time before being formatted as a clock time.
                val timeLeftMillis = currentTimeMillis + forecast.timeLeft * intervalMillis
                val timeLeftClockTime = formatTime(timeLeftMillis)
                text = String.format("\nForecasted: %d minutes left (%s)", forecast.timeLeft, timeLeftClockTime)
                val forecastTime = forecast.forecastTime?.let {
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(
                        Date(it)
                    )
                } ?: ""
                // The formatted model time is placed into the format string itself, and proximity
                // prints with six decimals.
                text += String.format("\nModel: $forecastTime : %.6f", forecast.proximity)
            }
            if (filteredForecast != null) {
                // The filtered line uses the raw filteredForecast, so values clipped to -1 above
                // still appear here.
                val filteredMillis = currentTimeMillis + filteredForecast * intervalMillis
                val filteredClockTime = formatTime(filteredMillis)
                text += String.format("\nFiltered: %d minutes left (%s)", filteredForecast, filteredClockTime)
            }
            label.text = text
            label.visibility = View.VISIBLE
        } else {
            label.visibility = View.GONE
            label.text = ""    // reset to empty
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main_activity, menu)
        return true
    }

    companion object {
        private const val UNSET = 0
        /**
         * Builds a new formatter on each call and prints hours and minutes in the default locale
         * and time zone.
         */
        private fun formatTime(millis: Long): String {
            val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            return dateFormat.format(Date(millis))
        }
    }
}
