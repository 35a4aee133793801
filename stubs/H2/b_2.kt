// Stand-in for the Firebase Sessions transformer lambda: encodes an event with the holder's JSON encoder.
package H2

class b_2(@JvmField val tag: Int, @JvmField val target: Any) : (Any?) -> ByteArray {
    override fun invoke(event: Any?): ByteArray = (target as app.norlario.util.TaggedHolder).encode(event).toByteArray()
}
