// Stand-in for AppCompat internals: the drawable manager, the spinner popup and an unnamed widget.
package androidx.appcompat.widget

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Shared drawable manager: [a] loads drawables. */
class x_2 private constructor() {
    @JvmField
    val a = Loader()

    class Loader {
        /** Loads drawable [id]; with [failIfNotKnown] false a missing id gives null. */
        fun f(context: Context, id: Int, failIfNotKnown: Boolean): Drawable? =
            try {
                ContextCompat.getDrawable(context, id)
            } catch (e: android.content.res.Resources.NotFoundException) {
                if (failIfNotKnown) throw e else null
            }
    }

    companion object {
        private val instance = x_2()

        @JvmStatic
        fun a(): x_2 = instance
    }
}

/** Spinner popup: [d] is its drop-down list while shown. */
class H0_2 {
    @JvmField
    var d: DropDownList? = null

    class DropDownList {
        @JvmField
        var selectionHidden: Boolean = false

        fun setListSelectionHidden(hidden: Boolean) {
            selectionHidden = hidden
        }
    }
}

/** A widget passed to AppStateTracker; nothing is called on it. */
class v_2
