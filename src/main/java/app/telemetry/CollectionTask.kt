/*
 * Runs on a handler either to apply a new default data-collection state to a measurement runtime
 * or to flush a metrics collector's counters to its reporter and zero them. The constructor picks
 * the path and the owner. On the first path enabled carries the requested state; on the second it
 * marks a pending post, set by schedule and cleared at the end of run.
 */
package app.telemetry

import android.os.Handler
import metrics.MetricCounter
import metrics.MetricsCollector

/**
 * Runnable that either applies the default data collection state (kind 0)
 * or reports and resets collected metric counters (kind 1).
 */
class CollectionTask : Runnable {

    /**
     * This posts only while enabled is false, setting it before the post so that a run on the
     * handler's thread cannot clear it first; repeated calls post once. Kind 1 clears the flag
     * again at the end of run.
     */
    fun schedule(handler: Handler) {
        if (this.enabled == false) {
            this.enabled = true
            handler.post(this)
        }
    }
    override fun run(){
        when (kind) {
            0 -> {
                val manager = owner as DataCollectionManager
                val runtime = manager.runtime as MeasurementRuntime
                // Read before the default is overwritten, so a change in the effective state can
                // be detected.
                val wasEnabled = runtime.isDataCollectionEnabled()
                val previous = runtime.defaultDataCollection == true
                runtime.defaultDataCollection = enabled
                if (previous == enabled) {
                    val log = runtime.log
                    MeasurementRuntime.requireInitialized(log)
                    log.verbose.logValue(enabled, "Default data collection state already set to")
                }
                // The listener is called without a warning only when the effective state changed
                // and now equals the new default; every other case logs the mismatch and still
                // calls it.
                if (runtime.isDataCollectionEnabled() != wasEnabled) {
                    val nowEnabled = runtime.isDataCollectionEnabled()
                    if (nowEnabled == (runtime.defaultDataCollection == true)) {
                        manager.onDataCollectionChanged()
                        return
                    }
                }
                val log = runtime.log
                MeasurementRuntime.requireInitialized(log)
                log.warnings.logValues(enabled, "Default data collection is different than actual status", wasEnabled)
                manager.onDataCollectionChanged()
            }
            else -> {
                val collector = owner as MetricsCollector
                // Makes the check, report and reset one step for any code that also locks on the
                // snapshot.
                synchronized(collector.snapshot) {
                    val snapshot = collector.snapshot
                    // Report only when some counter has recorded anything
                    if ((snapshot.second as MetricCounter).count > 0 ||
                        (snapshot.third as Map<*, *>).entries.any { (it.value as MetricCounter).count > 0 }
                    ) {
                        val report = collector.snapshot.collectViewTimings()
                        // reporter must be set here, or !! throws while the lock is held.
                        collector.reporter!!.invoke(report)
                    }
                    val current = collector.snapshot
                    val primary = current.first as MetricCounter
                    // Counters are zeroed whether or not a report was sent, each per-key counter
                    // in the map included.
                    primary.total = 0L
                    primary.count = 0
                    val secondary = current.second as MetricCounter
                    secondary.total = 0L
                    secondary.count = 0
                    for (entry in (current.third as Map<*, *>).entries) {
                        val value = entry.value as MetricCounter
                        value.total = 0L
                        value.count = 0
                    }
                }
                // Cleared after the lock is released, letting the next schedule call post again.
                this.enabled = false
            }
        }
    }

    val kind: Int
    var enabled: Boolean = false
    val owner: Any

    constructor(manager: DataCollectionManager, enabled: Boolean) {
        kind = 0
        this.enabled = enabled
        owner = manager
    }

    constructor(collector: MetricsCollector) {
        kind =1
        owner = collector
    }

}
