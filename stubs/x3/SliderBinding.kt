// Stand-in for DivKit's slider binder and its thumb-value listener.
package x3

/** The slider binder. */
class n0_2

/** Hands each new thumb value of [slider] to [listener] as a Long. */
class j0_2(
    @JvmField val binder: n0_2,
    @JvmField val divView: u3.r_2,
    @JvmField val slider: B3.B_2,
    @JvmField val listener: A3.l_2
) : B3.B_2.Listener {
    override fun onValueChanged(value: Float) {
        listener.a(value.toLong())
    }
}
