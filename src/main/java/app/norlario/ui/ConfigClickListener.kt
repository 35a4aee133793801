/*
 * Handles the configuration screen's buttons, with kind picking the action. Edits stay in the
 * activity's arrays (textColors, backgroundColors and customLevels, indexed by selectedIndex or
 * 0..2) and in rotation. Only kind 4 writes them to the default shared preferences and asks the
 * placed widgets to redraw. Kind 3 only opens a confirm dialog, whose OK handler resets the
 * arrays. Any kind above 4 closes the screen without saving.
 */
package app.norlario.ui

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog

import app.selralia.norlario.NorlaRio
import app.selralia.norlario.ConfigurationActivity
import app.selralia.norlario.R

class ConfigClickListener(val activity: ConfigurationActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { activity.showColorPicker(2, activity.textColors[activity.selectedIndex]) }
            1 -> { activity.showColorPicker(1, activity.backgroundColors[activity.selectedIndex]) }
            2 -> {
                // Rotation steps through 0, 90, 180 and 270, then back to 0. For example, 270
                // becomes 0 instead of 360.
                if (activity.rotation < 270) activity.rotation += 90 else  {
                    activity.rotation = 0
                }
                // The same angle is applied to the clicked button image and to the battery preview
                // with its level text.
                ConfigurationActivity.applyRotation(activity.rotation, v as ImageView, null)
                ConfigurationActivity.applyRotation(activity.rotation, activity.batteryImage, activity.levelTextView)
            }
            3 -> {
                val builder = AlertDialog.Builder(activity)
                // Kind 3 lands in the reset branch of DialogActionListener, which casts its
                // activity to ConfigurationActivity.
                val positiveReset = DialogActionListener(activity, 3)
                builder.setPositiveButton(activity.getString(R.string.ok), positiveReset)
                val cancelReset = DismissDialogListener(1)
                builder.setNegativeButton(activity.getString(R.string.cancel), cancelReset)
                builder.setTitle(activity.resources.getString(R.string.config_reset))
                val alert = builder.create()
                alert.show()
            }
            4 -> { // Save Configurations and Widget Update
                // Three levels are stored. Each key is a fixed prefix plus levels[index], so any
                // reader must build the same strings.
                for (index in 0 until 3) {
                    val key = "PREF_KEY_CUSTOM_LEVEL" + activity.levels[index]
                    val value = activity.customLevels[index]
                    PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).edit().putInt(key, value).apply()

                    val backgroundColorKey = "PREF_KEY_BATTERY_COLOR_" + activity.levels[index]
                    val backgroundColor = activity.backgroundColors[index]
                    PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).edit().putInt(backgroundColorKey, backgroundColor).apply()

                    val textColorKey = "PREF_KEY_TEXT_COLOR_" + activity.levels[index]
                    val textColor = activity.textColors[index]
                    PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).edit().putInt(textColorKey, textColor).apply()
                }
                // Save Rotation
                PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).edit().putInt("PREF_KEY_ROTATION", activity.rotation).apply()
                // Update widget
                val appWidgetManager = AppWidgetManager.getInstance(activity.application)
                // The ids of every placed NorlaRio widget are sent with ACTION_APPWIDGET_UPDATE,
                // so the provider gets an update for each one. If no widget is placed, the id
                // array is empty.
                val ids = appWidgetManager.getAppWidgetIds(ComponentName(activity.application, NorlaRio::class.java))
                val intent = Intent(activity, NorlaRio::class.java)
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                activity.sendBroadcast(intent)
                activity.finish()
            }
            else -> { // Cancel
                // Leaving here drops every unsaved edit, since only kind 4 writes preferences.
                activity.finish()
            }
        }
    }
}
