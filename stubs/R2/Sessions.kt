// Stand-in for Firebase Sessions internals: application info and the queued-message sender.
package R2

import android.os.Message
import kotlinx.coroutines.CoroutineScope

/** App id [a] and Android app info [d]. */
class b_2(@JvmField val a: String, @JvmField val d: AndroidAppInfo) {
    /** Version name [b] and build version [c]. */
    class AndroidAppInfo(@JvmField val b: String, @JvmField val c: String)
}

/** Sends the messages queued while [client] was disconnected through its messenger, in order. */
class U_2(
    @JvmField val client: H0.g_2,
    @JvmField val messages: List<*>,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val messenger = client.c ?: return
        for (message in messages) {
            messenger.send(message as Message)
        }
    }
}
