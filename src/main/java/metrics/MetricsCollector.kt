package metrics

import app.upload.AppStateTracker

/**
 * View pool timings: [snapshot] holds the total counter (first), the long-request counter (second)
 * and the per-view-type counters (third); [reporter] receives each report.
 */
class MetricsCollector(
    @JvmField val snapshot: AppStateTracker,
    @JvmField var reporter: ((Map<String, Any?>) -> Unit)?
)
