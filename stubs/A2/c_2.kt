// Stand-in for the Firebase Sessions schedule callback: logs a failed schedule.
package A2

import android.util.Log

class c_2(@JvmField val tag: Int) : (Exception?) -> Unit {
    override fun invoke(e: Exception?) {
        if (e != null) Log.e("FirebaseSessions", "Error logging session event", e)
    }
}
