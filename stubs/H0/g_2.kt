// Stand-in for Firebase Sessions' SessionLifecycleClient state.
package H0

import android.os.Message
import android.os.Messenger
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext

/** Work context [b], service messenger [c] while bound, and messages [d] queued meanwhile. */
class g_2(@JvmField val b: CoroutineContext) {
    @JvmField
    var c: Messenger? = null

    @JvmField
    val d = LinkedBlockingDeque<Message>()
}
