package app.norlario.ui

import config.WidgetSettings

import kotlin.jvm.internal.Lambda

/**
 * Returns the shared WidgetSettings, creating one under WidgetSettings.lock when none exists
 * yet.
 */
class InstanceProvider(arity: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any {
        val instance2 = WidgetSettings.instance
        if (instance2 != null) {
            return instance2
        }
        synchronized(WidgetSettings.lock) {
            // Another thread may have made it while this one waited for the lock.
            WidgetSettings.instance?.let { return it }
            val newInstance = WidgetSettings()
            WidgetSettings.instance = newInstance
            return newInstance
        }
    }

    companion object {
        @JvmField
        val factory = InstanceProvider(0)
    }
}
