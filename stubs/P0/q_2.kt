// Stand-in for the data transport factory: its transports keep each scheduled event's encoded bytes instead of sending them.
package P0

class q_2 : M0.e_2 {
    @JvmField val sent = ArrayList<Pair<String, ByteArray>>()

    fun a(name: String, encoding: M0.b_2, transformer: (Any?) -> ByteArray) = Channel(name, transformer)

    inner class Channel(private val name: String, private val transformer: (Any?) -> ByteArray) {
        fun a(event: M0.a_2, callback: (Exception?) -> Unit) {
            sent.add(name to transformer(event.payload))
            callback(null)
        }
    }
}
