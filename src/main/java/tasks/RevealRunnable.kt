package tasks

import android.view.View

import app.selralia.norlario.ConfigurationActivity

/** Posted to the slider: once it is laid out, draws the bars and then shows the slider. */
class RevealRunnable(val kind: Int, val activity: ConfigurationActivity) : Runnable {
    override fun run() {
        activity.updateBars()
        activity.slider.visibility = View.VISIBLE
    }
}
