/*
 * Keeps the configuration activity in step with the two-thumb level slider and rebuilds the level
 * spinner labels on each change.
 */
package app.norlario.ui

import android.widget.ArrayAdapter

import app.selralia.norlario.ConfigurationActivity
import app.selralia.norlario.R

import com.google.android.material.slider.RangeSlider

class SliderChangeHandler(val activity: ConfigurationActivity) : RangeSlider.OnChangeListener { // Callback for RangeSlider
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        // The bars are redrawn only once the slider has a non-zero width.
        if (slider.width != 0) activity.updateBars()
        if (fromUser) {
            // Only moves made by the user write levels. Thumb values are truncated, so 24.7
            // becomes 24, and customLevels[0] is never changed here.
            activity.customLevels[2] = activity.slider.values[0].toInt()
            activity.customLevels[1] = activity.slider.values[1].toInt()
        }
        // Refresh the spinner entries with the current percentages
        val adapterSpinner2 = activity.customLevels.map { "$it% " }
        val adSpinner2 = ArrayAdapter(activity, android.R.layout.simple_spinner_item, adapterSpinner2)
        adSpinner2.setDropDownViewResource(R.layout.spinner_24_lines)
        activity.levelSpinner.adapter = adSpinner2
        // Reselecting selectedIndex keeps the chosen level after the adapter is replaced.
        activity.levelSpinner.setSelection(activity.selectedIndex)
    }
}
