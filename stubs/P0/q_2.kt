// Stand-in for the data transport runtime's factory: its transports keep each scheduled event's encoded bytes instead of sending them.
package P0

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.Transport
import com.google.android.datatransport.TransportFactory
import com.google.android.datatransport.TransportScheduleCallback

/**
 * Transports keep each event's bytes, by name, in sent and report success at once, unlike the real
 * runtime, which uploads events and rejects unsupported encodings.
 */
class q_2 : TransportFactory {
    @JvmField val sent = ArrayList<Pair<String, ByteArray>>()

    override fun <T> getTransport(name: String, payloadType: Class<T>, transformer: Transformer<T, ByteArray>) =
        a(name, Encoding.of("proto"), transformer)

    override fun <T> getTransport(name: String, payloadType: Class<T>, encoding: Encoding, transformer: Transformer<T, ByteArray>) =
        a(name, encoding, transformer)

    fun <T> a(name: String, encoding: Encoding, transformer: Transformer<T, ByteArray>) = Channel(name, transformer)

    inner class Channel<T>(private val name: String, private val transformer: Transformer<T, ByteArray>) : Transport<T> {
        override fun send(event: Event<T>) = a(event) {}

        override fun schedule(event: Event<T>, callback: TransportScheduleCallback) = a(event, callback)

        fun a(event: Event<T>, callback: TransportScheduleCallback) {
            sent.add(name to transformer.apply(event.payload))
            callback.onSchedule(null)
        }
    }
}
