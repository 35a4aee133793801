// Stand-in for the Google measurement upload scheduler, its queue store and network check (AppStateTracker's upload callback).
package A1

import android.database.sqlite.SQLiteDatabase
import app.telemetry.MeasurementConfig
import app.telemetry.MeasurementFlags
import java.io.IOException

/** The upload-queue flag. */
object t_2 {
    @JvmField
    val y0 = MeasurementFlags.UPLOAD_QUEUE
}

/** A queued batch, [b] its row id. */
class L_2(@JvmField val b: Long)

/** Receives the result of a network upload. */
interface N_2 {
    fun b(source: String?, status: Int, error: IOException?, response: ByteArray?, headers: Map<String, List<String>>?)
}

/** Upload queue store over [database]; [b] is the runtime, [retries] the row ids marked for retry. */
class UploadStore(@JvmField val b: Any?, private val database: SQLiteDatabase) {
    private val logger = Logger()

    @JvmField
    val retries = ArrayList<Long>()

    fun h() {}

    fun m() {}

    fun p(): SQLiteDatabase = database

    fun e(): Logger = logger

    fun G(rowId: Long) {
        retries.add(rowId)
    }

    /** True when rows for [appId] are still queued. */
    fun q0(appId: String): Boolean =
        android.database.DatabaseUtils.queryNumEntries(database, "upload_queue", "app_id=?", arrayOf(appId)) > 0
}

/** Whether the network is up ([connected]). */
class NetworkState(@JvmField var connected: Boolean) {
    fun Y(): Boolean = connected
}

/** Upload scheduler: [d] the store, [c] the network, [v] true while an upload runs. */
class I1_2(@JvmField val d: UploadStore, @JvmField val c: NetworkState, private val config: MeasurementConfig) {
    private val logger = Logger()

    @JvmField
    var v: Boolean = false

    /** App ids whose next upload was started at once, and the count of uploads scheduled for later. */
    @JvmField
    val uploadsNow = ArrayList<String>()

    @JvmField
    var scheduled = 0

    fun d(): I1_2 = this

    fun h() {}

    fun a0() {}

    fun e(): Logger = logger

    fun O(): MeasurementConfig = config

    fun Q(appId: String) {
        uploadsNow.add(appId)
    }

    fun D() {
        scheduled++
    }

    fun B() {}

    companion object {
        /** Throws when a component was never created. */
        @JvmStatic
        fun m(component: Any?) {
            if (component == null) throw IllegalStateException("Upload Component not created")
        }
    }
}
