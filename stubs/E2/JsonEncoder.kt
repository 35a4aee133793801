// Stand-in for the Firebase JSON data encoder: its builder's settings (d_2) and the writing context (e_2).
package E2

import android.util.JsonWriter
import java.io.Writer

/** a: object encoders (object to its fields), b: value encoders (object to a string), c: fallback, d: skip nulls. */
class d_2 {
    @JvmField val a = HashMap<Class<*>, (Any) -> Map<String, Any?>>()
    @JvmField val b = HashMap<Class<*>, (Any) -> String>()
    @JvmField var c: ((Any) -> Map<String, Any?>)? = null
    @JvmField var d = false
}

class e_2(
    writer: Writer,
    private val objects: Map<Class<*>, (Any) -> Map<String, Any?>>,
    private val values: Map<Class<*>, (Any) -> String>,
    private val fallback: ((Any) -> Map<String, Any?>)?,
    private val ignoreNull: Boolean
) {
    @JvmField val b = JsonWriter(writer)

    fun h(obj: Any?): e_2 {
        when (obj) {
            null -> b.nullValue()
            is String -> b.value(obj)
            is Boolean -> b.value(obj)
            is Number -> b.value(obj)
            is Map<*, *> -> {
                b.beginObject()
                for ((key, v) in obj) if (v != null || !ignoreNull) { b.name(key.toString()); h(v) }
                b.endObject()
            }
            is Iterable<*> -> { b.beginArray(); obj.forEach { h(it) }; b.endArray() }
            is Array<*> -> h(obj.asList())
            else -> {
                val value = values[obj.javaClass]
                if (value != null) b.value(value(obj))
                else h((objects[obj.javaClass] ?: fallback ?: throw IllegalArgumentException("No encoder for " + obj.javaClass.name))(obj))
            }
        }
        return this
    }

    fun j() = b.flush()
}
