// Stand-in for DivKit's DivDataTag.
package X2

/** Tag of a div data, named [a]; [b] is the invalid tag. */
data class a_2(@JvmField val a: String) {
    companion object {
        @JvmField
        val b = a_2("")
    }
}
