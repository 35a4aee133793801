package config

import android.content.Context
import android.graphics.Color
import android.preference.PreferenceManager

/** The widget's shared settings: one instance, made by InstanceProvider under lock. */
class WidgetSettings {
    /** The saved background colour of a layer ("20", "30" or "50"), or its default. */
    fun backgroundColor(context: Context, level: String): Int =
        PreferenceManager.getDefaultSharedPreferences(context).getInt("PREF_KEY_BATTERY_COLOR_$level", Color.parseColor(when (level) {
            "20" -> "#C41C00"
            "30" -> "#F4511E"
            else -> "#1FAA00"
        }))

    companion object {
        @JvmField
        val lock = Any()

        @JvmStatic
        @Volatile
        var instance: WidgetSettings? = null
    }
}
