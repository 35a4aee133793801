package metrics

/** A count of timed events and their summed duration in nanoseconds. */
class MetricCounter {
    @JvmField
    var count: Int = 0

    @JvmField
    var total: Long = 0L
}
