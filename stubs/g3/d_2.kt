// Stand-in for DivKit's two-way variable binder callbacks.
package g3

interface d_2 {
    /** The bound variable changed to [value]. */
    fun a(value: Any?)

    /** Sets the listener that the view calls when its own state changes. */
    fun k(listener: A3.l_2)
}
