// Stand-in for DivKit's in-memory state cache.
package g1

/** States by (card id, path) in [a] and root states by card id in [b]. */
class j_2 {
    @JvmField
    val a: MutableMap<Pair<String, String>, String> = HashMap()

    @JvmField
    val b: MutableMap<String, String> = HashMap()
}
