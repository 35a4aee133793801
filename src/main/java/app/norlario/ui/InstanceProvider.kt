package app.norlario.ui

import kotlin.jvm.internal.Lambda

/**
 * Returns the shared TelemetryHolder, creating one under TelemetryHolder.lock when none exists
 * yet.
 */
class InstanceProvider(arity: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any {
        val instance2 = TelemetryHolder.instance
        if (instance2 != null) {
            return instance2
        }
        synchronized(TelemetryHolder.lock) {
            val newInstance = TelemetryHolder()
            TelemetryHolder.instance = newInstance
            return newInstance
        }
    }

    companion object {
        @JvmField
        val factory = InstanceProvider(0)
    }
}
