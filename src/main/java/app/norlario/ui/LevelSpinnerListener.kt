/*
 * Reacts to spinner selections. Kind 0 takes the configuration activity as its target, and other
 * kinds take an H0_2 target. For kind 0, the chosen position becomes selectedIndex, which indexes
 * customLevels, backgroundColors and textColors. The battery preview and the bars are then redrawn
 * from those values.
 */
package app.norlario.ui

import android.view.View
import android.widget.AdapterView

import androidx.appcompat.widget.H0_2

import app.selralia.norlario.ConfigurationActivity

class LevelSpinnerListener(val kind: Int, val target: Any) : AdapterView.OnItemSelectedListener {
    private fun clearSelection(parentView: AdapterView<*>?) { }

    private fun resetSelection(parentView: AdapterView<*>?) { }

    override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
        when (kind) {
            0 -> { // Listener when change in spinner percentage happens
                val a = target as ConfigurationActivity
                a.selectedIndex = position
                a.updateBatteryLevel(a.batteryImage, a.levelTextView, a.customLevels[position].toString(), a.backgroundColors[a.selectedIndex], a.rotation, a.textColors[a.selectedIndex])
                a.updateBars()
            }
            else -> { // Show the list selection again once an item is selected
                // Position -1 means no item is selected. So d is read, and
                // setListSelectionHidden(false) called, only for a real position and a non-null d.
                if (position != -1) {
                    val androidSpinner = target as H0_2
                    val popup = androidSpinner.d
                    if (popup != null) {
                        popup.setListSelectionHidden(false)
                    }
                }
            }
        }
    }

    override fun onNothingSelected(parentView: AdapterView<*>?) { }
}
