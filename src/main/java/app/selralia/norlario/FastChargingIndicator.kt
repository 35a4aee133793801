/*
 * Custom FrameLayout that inflates the fast-charging layout, keeps typed references to its icon
 * and text, and adds it hidden as its only child; power, rotateAnimation and visible are mutable
 * state with no logic here.
 */
package app.selralia.norlario

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class FastChargingIndicator(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    /**
     * Inflated with no parent, so it is attached only by the addView in init.
     */
    val root: View = View.inflate(context, R.layout.fast_charging_text, null)
    var power = 0
    var rotateAnimation: RotateAnimation? = null
    var visible = false

    val chargingIcon: ImageView = root.findViewById(R.id.charging_icon)
    val wattageText: TextView = root.findViewById(R.id.percent_counter)

    init {
        root.visibility = GONE
        addView(root)
    }
}
