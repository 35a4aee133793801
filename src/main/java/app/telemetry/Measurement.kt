package app.telemetry

import A1.J_2
import A1.Logger

/**
 * Measurement runtime: its [log], flag [config] and task [scheduler], and the data collection
 * setting. Data collection is on unless [dataCollectionEnabled] or, failing that,
 * [defaultDataCollection] says otherwise.
 */
open class MeasurementRuntime {
    @JvmField
    val log = Logger()

    @JvmField
    val config = MeasurementConfig()

    @JvmField
    val scheduler = MeasurementScheduler()

    @JvmField
    var defaultDataCollection: Boolean? = null

    @JvmField
    var dataCollectionEnabled: Boolean? = null

    fun isDataCollectionEnabled(): Boolean = dataCollectionEnabled ?: defaultDataCollection ?: true

    companion object {
        /** Throws when a component of the runtime was never created. */
        @JvmStatic
        fun requireInitialized(component: Any?) {
            if (component == null) {
                throw IllegalStateException("Component not created")
            }
        }
    }
}

/** A boolean flag: its [name] and the value it has unless set in a [MeasurementConfig]. */
class MeasurementFlags(val name: String, val defaultValue: Boolean) {
    companion object {
        @JvmField
        val TRIGGER_NOTIFICATIONS = MeasurementFlags("trigger_notifications", true)

        @JvmField
        val UPLOAD_QUEUE = MeasurementFlags("upload_queue", true)
    }
}

/** Flag values set for all apps ([values]) or for one app id ([appValues]). */
class MeasurementConfig {
    @JvmField
    val values = HashMap<String, Boolean>()

    @JvmField
    val appValues = HashMap<Pair<String, String>, Boolean>()

    fun isEnabled(appId: String?, flag: MeasurementFlags): Boolean =
        (if (appId != null) appValues[Pair(appId, flag.name)] else null) ?: values[flag.name] ?: flag.defaultValue
}

/** A unit of measurement work of one [kind], run for [owner]. */
class MeasurementTask(val kind: Int) {
    var owner: Any? = null
}

/** Keeps the tasks handed to it, in order. */
class MeasurementScheduler {
    @JvmField
    val tasks = ArrayList<MeasurementTask>()

    fun enqueue(task: MeasurementTask) {
        tasks.add(task)
    }
}

/** Manages data collection for [runtime]; [changes] counts the settings changes it was told of. */
open class DataCollectionManager(@JvmField val runtime: Any?) {
    @JvmField
    var changes = 0

    open fun onDataCollectionChanged() {
        changes++
    }
}

// The logger's levels under the names the receivers use.
val Logger.errors: J_2 get() = g
val Logger.warnings: J_2 get() = j
val Logger.verbose: J_2 get() = o

fun J_2.log(message: String) = d(message)

fun J_2.logValue(value: Any?, message: String) = b(value, message)

fun J_2.logValues(value: Any?, message: String, value2: Any?) = c(value, message, value2)
