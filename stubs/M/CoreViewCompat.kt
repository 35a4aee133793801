// Stand-in for AndroidX core internals: the show-keyboard runnable, the API 30 keyboard controller and ContentInfoCompat's builder/compat interfaces.
package M

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ContentInfoCompat

/** Shows the soft keyboard for the view. */
class t_2(private val view: View, @JvmField val tag: Int) : Runnable {
    override fun run() {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }
}

/** Keyboard controller: e is the view, f the window's insets controller. */
class u_2(@JvmField val tag: Int, @JvmField var e: View?) {
    @JvmField var f: WindowInsetsController? = null
}

interface c_2 {
    fun a(): ContentInfoCompat
    fun f(bundle: Bundle?)
    fun o(uri: Uri?)
    fun s(flags: Int)
}

interface e_2 {
    fun b(): ClipData
    fun m(): Int
    fun n(): ContentInfo
    fun p(): Int
}
