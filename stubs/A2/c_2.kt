// Stand-in for the Firebase Sessions schedule callback: logs a failed schedule.
package A2

import android.util.Log
import com.google.android.datatransport.TransportScheduleCallback

class c_2(@JvmField val tag: Int) : TransportScheduleCallback {
    override fun onSchedule(e: Exception?) {
        if (e != null) Log.e("FirebaseSessions", "Error logging session event", e)
    }
}
