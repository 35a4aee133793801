// Stand-in for the merged DivKit function class: h0() gives its declared arguments.
package f2

open class b_2(@JvmField val args: List<N3.v_2>) {
    fun h0(): List<N3.v_2> = args
}
