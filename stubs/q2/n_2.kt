// Stand-in for the crash reporting library's controller and its analytics event logger (plain: keeps the events).
package q2

import android.os.Bundle

/** Controller: [k] logs analytics events. */
class n_2(@JvmField val k: EventLogger) {
    class EventLogger {
        @JvmField
        val events = ArrayList<Bundle>()

        fun m(params: Bundle) {
            events.add(params)
        }
    }
}
