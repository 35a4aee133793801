/*
 * Each method casts the three slots to the types it needs, so a tracker must be built with the
 * contents its caller expects. The upload callback walks a scheduler through a batch's success or
 * failure. The timing method builds a report map. The state methods cache ids per tag and per path
 * under the lock of the map in third.
 */
package app.upload

import A1.I1_2
import A1.L_2
import A1.N_2
import A1.m0_2
import B3.B_2
import android.database.sqlite.SQLiteException
import android.net.Uri
import androidx.collection.ArrayMap
import com.google.android.gms.internal.measurement.H4_2
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import metrics.MetricCounter
import x3.j0_2
import x3.n0_2

// Holder whose three slots are used differently by each caller: upload callback,
// slider observer, view pool timings and div state caching.
class AppStateTracker : N_2, g3.d_2 {
    @JvmField
    var third: Any? = null

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * The widget goes into third and the context into first, not in parameter order.
     */
    constructor(widget: androidx.appcompat.widget.v_2?, context: u3.j_2, items: List<*>) {
        third = widget
        first = context
        second = items
    }

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    constructor()

    companion object {
        @JvmField
        var instance: AppStateTracker? = null

        @JvmStatic
        @Throws(MalformedURLException::class)
        fun buildSettingsUrl(tracker: AppStateTracker): URL {
            // third must hold the host; the path ends with the a field of the object in first,
            // then settings.
            val builder = Uri.Builder().scheme("https").authority(tracker.third as String).appendPath("spi")
                .appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp")
            val appData = tracker.first as R2.b_2
            val settingsBuilder = builder.appendPath(appData.a).appendPath("settings")
            val versionInfo = appData.d
            val queryBuilder = settingsBuilder.appendQueryParameter("build_version", versionInfo.c)
                .appendQueryParameter("display_version", versionInfo.b)
            return URL(queryBuilder.build().toString())
        }
    }

    override fun a(value: Any?) {
        // A null value becomes 0.0f before it is passed to first with the flags false and true.
        val number = value as Long?
        val targetFloat: Float = if (number != null) number.toFloat() else 0.0f
        (first as B_2).w(targetFloat, false, true)
    }

    override fun b(source: String?, status: Int, error: IOException?, response: ByteArray?, headers: Map<String, List<String>>?) {
        // third must be the scheduler, first the app id and second the queued entry or null; these
        // casts run before the try.
        val scheduler = third as I1_2
        scheduler.d().h()
        scheduler.a0()
        val appId = first as String
        val queued = second as L_2?
        try {
            // Any status other than 200 or 204, or any IOException, counts as failure and hands
            // the row id to store.G.
            if (status != 200 && status != 204 || error != null) {
                scheduler.e().o.c(appId, "Network upload failed. Will retry later. appId, status", status)
                if (queued != null) {
                    val store = scheduler.d
                    I1_2.m(store)
                    store.G(queued.b)
                }
            } else {
                if (queued != null) {
                    val store = scheduler.d
                    I1_2.m(store)
                    val rowId = queued.b
                    store.h()
                    store.m()
                    H4_2.a()
                    // The row is deleted only when the y0 flag is enabled; otherwise success
                    // leaves upload_queue untouched here.
                    if ((store.b as m0_2).config.isEnabled(null, A1.t_2.y0)) {
                        val database = store.p()
                        val args = arrayOf(rowId.toString())
                        try {
                            // One deleted row is expected; any other count is only logged, while
                            // an SQLiteException is logged and rethrown.
                            if (database.delete("upload_queue", "rowid=?", args) != 1) {
                                store.e().j.d("Deleted fewer rows from upload_queue than expected")
                            }
                        } catch (e: SQLiteException) {
                            store.e().g.b(e, "Failed to delete a MeasurementBatch in a upload_queue table")
                            throw e
                        }
                    }
                }
                scheduler.e().o.c(appId, "Successfully uploaded batch from upload queue. appId, status", status)
                if (scheduler.O().isEnabled(null, A1.t_2.y0)) {
                    val network = scheduler.c
                    I1_2.m(network)
                    if (network.Y()) {
                        val store = scheduler.d
                        I1_2.m(store)
                        // When store.q0(appId) is true, scheduler.Q(appId) runs instead of
                        // scheduler.D().
                        if (store.q0(appId)) {
                            scheduler.Q(appId)
                            return
                        }
                    }
                }
            }
            scheduler.D()
        } finally {
            // Every exit from the try, including rethrown exceptions, clears v and calls B.
            scheduler.v = false
            scheduler.B()
        }
    }

    // Gathers view pool timing metrics into a map
    fun collectViewTimings(): Map<String, Any?> {
        // first and second must be MetricCounter and third an ArrayMap of counters; times are
        // divided by 1000 for the µs keys.
        val hashMap = HashMap<String, Any?>()
        val total = first as MetricCounter
        hashMap["view obtaining - total count"] = total.count
        hashMap["view obtaining - total time (\u00b5s)"] = total.total / 1000L

        for ((viewType, countTimer) in (third as ArrayMap<String, MetricCounter>).entries) {
            if (countTimer.count > 0) {
                hashMap["blocking view obtaining for $viewType - count"] = countTimer.count

                val avgTime = if (countTimer.count != 0) {
                    // Averaging uses integers: a total of 7000000 over a count of 3 gives 2333333,
                    // reported as 2333.
                    countTimer.total / countTimer.count
                } else {
                    0L
                }
                hashMap["blocking view obtaining for $viewType - avg time (\u00b5s)"] = avgTime / 1000L
            }
        }

        val longRequests = second as MetricCounter
        if (longRequests.count > 0) {
            hashMap["long view requests - count"] = longRequests.count

            val longAvgTime = if (longRequests.count != 0) {
                longRequests.total / longRequests.count
            } else {
                0L
            }
            hashMap["long view requests - avg time (\u00b5s)"] = longAvgTime / 1000L
        }
        return hashMap
    }

    fun getState(tag: X2.a_2): n3.d_2? {
        val states = third as ArrayMap<X2.a_2, n3.d_2?>
        // A stored null counts as missing, so a tag with nothing cached is looked up in first
        // again on every call.
        synchronized(states) {
            var orDefault = states.getOrDefault(tag, null)
            if (orDefault == null) {
                var state: n3.d_2? = null
                val cache = first as g1.j_2
                val stored = cache.b.get(tag.a) as String?
                if (stored != null) {
                    // The cached string must parse as a Long, or toLong throws
                    // NumberFormatException.
                    state = n3.d_2(stored.toLong())
                }
                states.put(tag, state)
                orDefault = state
            }
            return orDefault
        }
    }

    fun updateState(tag: X2.a_2, stateId: Long, skipCache: Boolean) {
        if (X2.a_2.b != tag) {
            val states = third as ArrayMap<X2.a_2, n3.d_2?>
            synchronized(states) {
                // getState takes the same lock again, which a JVM monitor allows because it is
                // reentrant.
                val current = getState(tag)
                // An existing state's b map is carried into the new state, so only the id changes.
                states.put(tag, if (current == null) n3.d_2(stateId) else n3.d_2(stateId, current.b as ArrayMap<String, n3.d_2>))
                val stateCache = second as D3.e_2
                // The id goes to second under the path "/", and to first's cache unless skipCache
                // is set.
                stateCache.c(tag.a, "/", stateId.toString())
                if (!skipCache) {
                    val cache = first as g1.j_2
                    cache.b.put(tag.a, stateId.toString())
                }
            }
        }
    }

    fun updatePathState(cardId: String, divStatePath: n3.b_2, skipCache: Boolean) {
        val path = divStatePath.b()
        val states = divStatePath.b
        // The id is the second element of the last pair in the path's b list; an empty list or a
        // null path stores nothing.
        val stateId = if (states.isEmpty()) {
            null
        } else {
            (states.last() as Pair<*, *>).second as String
        }
        if (path != null && stateId != null) {
            synchronized(third as ArrayMap<*, *>) {
                (second as D3.e_2).c(cardId, path, stateId)
                if (!skipCache) {
                    val cache = first as g1.j_2
                    // The cache key pairs the card id with the path, so each path of a card keeps
                    // its own id.
                    cache.a.put(Pair(cardId, path), stateId)
                }
            }
        }
    }

    override fun k(listener: A3.l_2) {
        val slider = first as B_2
        // The listener is wrapped with second, third and the first-slot object into a task handed
        // to first's c.
        val task = j0_2(second as n0_2, third as u3.r_2, slider, listener)
        slider.c.a(task)
    }
}
