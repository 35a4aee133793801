// Stand-in for DivKit's DivViewState and DivStatePath.
package n3

import androidx.collection.ArrayMap

/** The state [a] of a div view and the states [b] of its children by path. */
class d_2(@JvmField val a: Long, @JvmField val b: ArrayMap<String, d_2>) {
    constructor(a: Long) : this(a, ArrayMap())
}

/** A path of (div id, state id) pairs [b] below the top-level state [a]. */
class b_2(@JvmField val a: Long, @JvmField val b: List<Pair<String, String>>) {
    /** The path as text, "a/div/state/...", or null for an empty path. */
    fun b(): String? = if (b.isEmpty()) null else a.toString() + b.joinToString("") { "/" + it.first + "/" + it.second }
}
