// Stand-in for the Firebase Sessions transformer lambda: encodes an event to JSON with its own encoder settings.
package H2

import com.google.android.datatransport.Transformer

class b_2(@JvmField val tag: Int, @JvmField val target: Any) : Transformer<Any?, ByteArray> {
    /** The session event has no fields, so its object encoder gives an empty JSON object. */
    private val settings = E2.d_2().apply { a[R2.H::class.java] = { emptyMap() } }

    override fun apply(event: Any?): ByteArray {
        val writer = java.io.StringWriter()
        E2.e_2(writer, settings.a, settings.b, settings.c, settings.d).h(event).j()
        return writer.toString().toByteArray()
    }
}
