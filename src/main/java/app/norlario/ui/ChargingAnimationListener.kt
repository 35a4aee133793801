/*
 * Runs when an animator finishes and puts the charging indicator into the end state chosen by
 * kind. Kind 0 only hides the indicator root. Any other kind restarts an endless rotation of the
 * charging icon, shows the root and the wattage label, and sets the indicator's visible flag,
 * reading and writing the indicator's fields in place.
 */
package app.norlario.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import app.selralia.norlario.FastChargingIndicator

class ChargingAnimationListener(val indicator: FastChargingIndicator, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> { // Hide the indicator
                indicator.root.visibility = View.INVISIBLE
                return
            }
        }

        // Clearing an earlier animation first lets the new rotation replace it rather than run on
        // top of it.
        if (indicator.chargingIcon.animation != null && indicator.chargingIcon.animation.isInitialized) {
            indicator.chargingIcon.clearAnimation()
        }
        // Start rotating only when no animation is running
        if (indicator.chargingIcon.animation == null || !indicator.chargingIcon.animation.isInitialized) {
            indicator.rotateAnimation = RotateAnimation(
                0F, 360F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F
            )
            // One turn takes (1000 / power) * 10 ms with integer division: power 20 gives 500 ms
            // and power 3 gives 3330 ms. Zero or negative power falls back to one turn per 60 s.
            indicator.rotateAnimation!!.duration = if (indicator.power > 0) (1000 / indicator.power).toLong() * 10 else 60000L // based on plug power
            indicator.rotateAnimation!!.repeatCount = Animation.INFINITE
            indicator.rotateAnimation!!.interpolator = LinearInterpolator()
            indicator.chargingIcon.startAnimation(indicator.rotateAnimation)
            indicator.root.visibility = View.VISIBLE
        }
        val wattageText = String.format("%dW", indicator.power)
        indicator.wattageText.text = wattageText
        indicator.wattageText.visibility = View.VISIBLE
        indicator.visible = true
    }
}
