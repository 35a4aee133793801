// Stand-in for DivKit's view-state change listeners.
package A3

import B3.r_2
import kotlin.jvm.internal.Ref

/** Receives a new value from a view. */
fun interface l_2 {
    fun a(value: Any?)
}

/**
 * Called with the input's text after each change: the text goes through the mask held in [mask]
 * (when there is one), [onMasked] gets the masked text, then [listener] gets the value.
 */
class m_2(
    @JvmField val mask: Ref.ObjectRef<*>,
    @JvmField val listener: l_2,
    @JvmField val view: r_2,
    @JvmField val onMasked: Function1<Any?, Any?>,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        var value = text?.toString() ?: ""
        val inputMask = mask.element as r3.f?
        if (inputMask != null) {
            inputMask.l(value)
            value = inputMask.j()
            onMasked.invoke(value)
        }
        listener.a(value)
    }
}
