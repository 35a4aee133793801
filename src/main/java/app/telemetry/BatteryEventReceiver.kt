/*
 * Routes each broadcast to one of several handlers chosen by the integer fixed at construction,
 * casting the stored target to the type that handler needs. The measurement path checks the intent
 * and its action before queuing a task on the runtime's scheduler. The battery-service path
 * updates the service's charging flag and last level, may store a charge sample, and then
 * rebroadcasts both values within the app's package. The activity path reads the charging flag
 * from the same extra key that path sets, then reads the sticky battery intent and the battery
 * manager to refresh the main activity's views.
 */
package app.telemetry

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.norlario.ui.ForecastUpdate
import app.selralia.norlario.BatteryStateService
import app.selralia.norlario.MainActivity
import app.selralia.norlario.R
import app.upload.ChargeRepository
import com.google.android.gms.internal.measurement.w4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Receiver whose behaviour depends on [kind]:
 * 0 - measurement app receiver, 1 - battery state service updates,
 * 2 - battery details shown in the main activity, otherwise forwards to [target].
 */
class BatteryEventReceiver(val kind: Int, val target: Any) : BroadcastReceiver() {

    /**
     * Fixes the handler to the measurement path; the runtime becomes the target that path casts
     * back.
     */
    constructor(runtime: MeasurementRuntime) : this(0, runtime)

    /**
     * Both parameters are nullable, but only the measurement path checks intent for null; the
     * other two paths assert it with !! and throw when it is absent.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                val runtime = target as MeasurementRuntime
                // Each log or scheduler access on this path is preceded by requireInitialized on
                // that same object.
                if (intent == null) {
                    MeasurementRuntime.requireInitialized(runtime.log)
                    runtime.log.errors.log("App receiver called with null intent")
                    return
                }
                val action = intent.action
                if (action == null) {
                    MeasurementRuntime.requireInitialized(runtime.log)
                    runtime.log.errors.log("App receiver called with null action")
                    return
                }
                // Only this action is handled; any other non-null action falls through to the
                // unknown-action error below.
                if (action == "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                    w4_2.a()
                    // When the trigger-notification flag is off, the broadcast is dropped without
                    // logging, after w4_2.a() has already run.
                    if (!runtime.config.isEnabled(null, MeasurementFlags.TRIGGER_NOTIFICATIONS)) return
                    MeasurementRuntime.requireInitialized(runtime.log)
                    runtime.log.verbose.log("App receiver notified triggers are available")
                    MeasurementRuntime.requireInitialized(runtime.scheduler)
                    // The task is built with code 3 and has its owner set to this runtime before
                    // it is enqueued.
                    runtime.scheduler.enqueue(MeasurementTask(3).apply { owner = runtime })
                    return
                }
                MeasurementRuntime.requireInitialized(runtime.log)
                runtime.log.errors.log("App receiver called with unknown action")
            }
            1 -> {

                // A null intent throws here, before any state or broadcast is touched.
                val action = intent!!.action
                val batteryStateService = target as BatteryStateService
                if (action != null) {
                    when (action) {
                        Intent.ACTION_POWER_DISCONNECTED -> {
                            batteryStateService.charging = false
                            Toast.makeText(context, batteryStateService.getString(R.string.charger_disconnected_text), Toast.LENGTH_SHORT).show()
                        }
                        Intent.ACTION_BATTERY_CHANGED ->
                            if (context != null) {
                                // Registering a null receiver for ACTION_BATTERY_CHANGED returns
                                // the current sticky battery intent without registering anything,
                                // so the level comes from that intent rather than from the
                                // delivered one.
                                val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                                val batteryStatus = context.registerReceiver(null, ifilter)

                                // Level divided by scale gives a fraction, e.g. 45/100 = 0.45;
                                // with no sticky intent it is -1.0, which the > 0.0 test below
                                // keeps out of sampling.
                                val levelFraction: Double = if (batteryStatus != null)
                                    batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).toDouble() /
                                        batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                                else -1.0

                                // Store a sample while charging, at most once a minute
                                if (batteryStateService.charging == true && levelFraction > 0.0 && (System.currentTimeMillis() - batteryStateService.lastEventTime) > 60000) { // ~1 min
                                    val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
                                    val app = batteryStateService.application
                                    // A new repository is built from the service's application for
                                    // each stored sample.
                                    val repo = ChargeRepository(app)
                                    repo.addSample(
                                        System.currentTimeMillis(),
                                        levelFraction,
                                        status,
                                        "bss"
                                    )
                                    // The timestamp moves only when a sample is stored, so the
                                    // one-minute gap is measured between stored samples.
                                    batteryStateService.lastEventTime = System.currentTimeMillis()
                                }

                                // Charging is recomputed from the sticky status after the sampling
                                // check, so that check uses the value left by the previous event
                                // or by a connect/disconnect broadcast.
                                batteryStateService.charging = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING
                                // Percentage is level*100/scale truncated to an int: level 87 of
                                // scale 100 gives 87, level 1 of scale 3 gives 33.
                                val batteryPct: Int = if (batteryStatus != null) (batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1).toFloat()).toInt() else -1
                                batteryStateService.lastLevel = batteryPct
                            }
                        Intent.ACTION_POWER_CONNECTED -> {
                            batteryStateService.charging = true
                            Toast.makeText(context, batteryStateService.getString(R.string.charger_connected_text), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // Reached for every intent on this path, including a null or unmatched action, so
                // listeners get the current pair each time.
                val isCharging: Boolean? = batteryStateService.charging
                val lastLevel: Int? = batteryStateService.lastLevel

                val i = Intent("app.selralia.norlario.batterystateservice.broadcast")
                // setPackage limits delivery to receivers in the service's own package.
                i.setPackage(batteryStateService.packageName)
                i.putExtra("app.selralia.norlario.batterystateservice.isCharging", isCharging)
                i.putExtra("app.selralia.norlario.batterystateservice.battery_level", lastLevel)
                batteryStateService.sendBroadcast(i)
            }
            2 -> {
                // Refreshes the battery details in the main activity on each service broadcast
                val charging = intent!!.getBooleanExtra(
                    "app.selralia.norlario.batterystateservice.isCharging", false
                )
                val act = target as MainActivity
                val ctx = act.applicationContext
                val isf = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                // bss is null when no sticky battery intent exists; the readings below then fall
                // back to -1 or a placeholder.
                val bss = ctx.registerReceiver(null, isf)
                val bm = ctx.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

                val temp = bss?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) ?: -1
                val voltage = bss?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) ?: -1
                // The platform reports this current in microamperes.
                val currentNow = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                val batteryPct: Int = if (bss != null) {
                    (bss.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 /
                        bss.getIntExtra(BatteryManager.EXTRA_SCALE, -1).toFloat()).toInt()
                } else -1

                // Maps the health code to a label and colour; only the good state is green, an
                // unlisted code gets the unspecified-failure label with the raw code appended,
                // e.g. "…(12)", and a missing sticky intent gives "???" in green.
                val statusPair = if (bss != null) {
                    when (bss.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)) {
                        BatteryManager.BATTERY_HEALTH_UNKNOWN ->
                            Pair(ctx.getString(R.string.health_unknown), ContextCompat.getColor(ctx, R.color.colorAccent))
                        BatteryManager.BATTERY_HEALTH_GOOD ->
                            Pair(ctx.getString(R.string.health_good), ContextCompat.getColor(ctx, R.color.colorGreen))
                        BatteryManager.BATTERY_HEALTH_OVERHEAT ->
                            Pair(ctx.getString(R.string.health_overheat), ContextCompat.getColor(ctx, R.color.colorAccent))
                        BatteryManager.BATTERY_HEALTH_DEAD ->
                            Pair(ctx.getString(R.string.health_dead), ContextCompat.getColor(ctx, R.color.colorAccent))
                        BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE ->
                            Pair(ctx.getString(R.string.health_overvoltage), ContextCompat.getColor(ctx, R.color.colorAccent))
                        BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE ->
                            Pair(ctx.getString(R.string.health_unspecified_failure), ContextCompat.getColor(ctx, R.color.colorAccent))
                        BatteryManager.BATTERY_HEALTH_COLD, 8 ->
                            Pair(ctx.getString(R.string.health_cold), ContextCompat.getColor(ctx, R.color.colorAccent))
                        else ->
                            Pair("${ctx.getString(R.string.health_unspecified_failure)}(${bss.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)})", ContextCompat.getColor(ctx, R.color.colorAccent))
                    }
                } else Pair("???", ContextCompat.getColor(ctx, R.color.colorGreen))
                val statusText = statusPair.first; val statusColor = statusPair.second

                // Icon and percent text use -1 when no sticky intent exists.
                act.updateBatteryIcon(batteryPct, charging)
                act.updatePercentText(batteryPct)
                val bind = act.binding
                val healthView = bind.healthText
                healthView.text = statusText
                healthView.setTextColor(statusColor)
                    if (bss != null) {
                        // The voltage extra is in millivolts, so 4200 shows as 4.2V; without a
                        // sticky intent the view keeps its previous text.
                        val voltageV = voltage / 1000.0f
                        bind.voltageText.text = String.format("%.1fV", voltageV)
                    }
                val temperatureView = bind.temperatureText
                // Temperature comes in tenths of a degree Celsius: 312 shows 31.2°. Zero or less,
                // including the -1 fallback, hides the view while keeping its layout space.
                if (temp > 0) {
                    val tempC = temp / 10.0f
                    temperatureView.text = String.format("%.1f°", tempC)
                    temperatureView.visibility = View.VISIBLE
                } else {
                    temperatureView.visibility = View.INVISIBLE
                }
                if (charging && bss != null) {
                    // Amperes times volts with the sign flipped: -1,500,000 µA and 4000 mV give
                    // -1.5 × -4.0 = 6.0.
                    val wattage = currentNow.toDouble() / 1_000_000.0 * -(voltage / 1_000.0)
                    act.updateChargingIndicator(wattage)
                } else {
                    act.updateChargingIndicator(0.0)
                }

                // A forecast starts only while charging below 100 percent, in a new scope on the
                // default dispatcher that ForecastUpdate also receives; otherwise the label is
                // cleared with two nulls.
                if (charging && batteryPct < 100) {
                    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
                    scope.launch(block = ForecastUpdate(act, scope, null))
                } else {
                    act.updateForecastLabel(null, null)
                }
                // Runs only when adLoader is set.
                act.adLoader?.refresh()
            }
            else -> (target as androidx.appcompat.app.A_2).i()
        }

    }
}
