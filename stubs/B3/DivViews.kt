// Stand-in for DivKit's input, slider and view-holder classes.
package B3

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/** Text input: [o] the shared watcher once attached, [n] the after-change actions it runs. */
class r_2(context: Context) : EditText(context) {
    @JvmField
    var o: TextWatcher? = null

    @JvmField
    val n: MutableList<Any?> = ArrayList()
}

/** Runs every after-change action of [view] with the new text. */
class q_2(@JvmField val view: r_2, @JvmField val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        for (action in view.n.toList()) {
            (action as Function1<Any?, Any?>).invoke(s?.toString())
        }
    }
}

/** Holds the view [b]. */
class e_2(@JvmField val b: View)

/** Slider value holder: [w] moves the thumb and tells the observers in [c]. */
class B_2 {
    @JvmField
    var value: Float = 0f

    @JvmField
    val c = Observers()

    fun w(target: Float, animated: Boolean, forced: Boolean) {
        if (target == value && !forced) return
        value = target
        for (observer in c.list.toList()) observer.onValueChanged(target)
    }

    interface Listener {
        fun onValueChanged(value: Float)
    }

    class Observers {
        @JvmField
        val list = ArrayList<Listener>()

        fun a(listener: Listener) {
            list.add(listener)
        }
    }
}
