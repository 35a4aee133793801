package telemetry

/** A plain monitor object; kind is the merge tag of its owner. */
class TelemetryLock(private val kind: Int)
