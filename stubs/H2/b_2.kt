// Stand-in for the Firebase Sessions transformer lambda: encodes an event with the holder's JSON encoder.
package H2

import com.google.android.datatransport.Transformer

class b_2(@JvmField val tag: Int, @JvmField val target: Any) : Transformer<Any?, ByteArray> {
    override fun apply(event: Any?): ByteArray = (target as app.norlario.util.TaggedHolder).encode(event).toByteArray()
}
