/*
 * Turns the device's battery state and saved preferences into the home-screen widget's look.
 * drawBattery reads the sticky battery broadcast, works out a percentage, and picks an icon with
 * batteryIcon and a colour layer with levelLayer. It then tints, centres and rotates the icon into
 * a square bitmap. The same layer also picks the text colour of the percentage label.
 * openMainScreenOnTap makes a tap on the widget open MainActivity.
 */
package app.selralia.norlario

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.BatteryManager
import android.preference.PreferenceManager
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import config.WidgetSettings

/** How the battery is shown: its icon and colour layer, and the widget's views. */
object BatteryDisplay {
    /** The battery icon for a level in percent; charging has its own icon. */
    @JvmStatic
    fun batteryIcon(level: Int, charging: Boolean?): Int = when {
        // Charging wins over any level, so a device at 90% that is charging still gets the
        // charging icon.
        charging == true -> R.drawable.battery_charging
        // The bands run 0–20 low, 21–60 half, above 60 full. A percentage of -1, for an unreadable
        // battery, falls in the low band.
        level <= 20 -> R.drawable.battery_low
        level <= 60 -> R.drawable.battery_half
        else -> R.drawable.battery_full
    }

    /** The colour layer ("20", "30" or "50") of a level, by the thresholds the configuration saves. */
    @JvmStatic
    fun levelLayer(context: Context, level: Int): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return when {
            // The checks run in order, so the lower threshold wins. With the defaults, 15 gives
            // "20", 25 gives "30" and 75 gives "50".
            level <= prefs.getInt("PREF_KEY_CUSTOM_LEVEL20", 20) -> "20"
            level <= prefs.getInt("PREF_KEY_CUSTOM_LEVEL30", 30) -> "30"
            else -> "50"
        }
    }

    /** Draws the current battery state into the widget: tinted, turned icon and coloured level. */
    @JvmStatic
    fun drawBattery(context: Context, views: RemoteViews) {
        // A null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
        // registering anything.
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // The level is scaled to 0–100 by the reported scale. For example, level 45 of scale 100
        // gives 45, and level 90 of scale 200 also gives 45.
        val percent = if (battery != null) (level * 100 / scale.toFloat()).toInt() else -1
        // Comparing a nullable Int to the constant yields false when there is no intent, so
        // charging is never null here.
        val charging = battery?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING
        val layer = levelLayer(context, percent)
        val settings = (context.applicationContext as NorlaRioApp).lazyWidgetSettings.value as WidgetSettings

        // mutate() gives this drawable its own state, so the colour filter does not tint other
        // users of the same resource.
        val icon = ContextCompat.getDrawable(context, batteryIcon(percent, charging))!!.mutate()
        icon.colorFilter = PorterDuffColorFilter(settings.backgroundColor(context, layer), PorterDuff.Mode.SRC_ATOP)
        val width = icon.intrinsicWidth
        val height = icon.intrinsicHeight
        // A square canvas sized to the longer side lets a quarter turn about the centre stay
        // inside it. A 24x48 icon gets a 48x48 bitmap, with bounds (12, 0, 36, 48).
        val side = maxOf(width, height)
        val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The rotation must be set before drawing, because it only affects what is drawn
        // afterwards.
        canvas.rotate(PreferenceManager.getDefaultSharedPreferences(context).getInt("PREF_KEY_ROTATION", 0).toFloat(), side / 2f, side / 2f)
        icon.setBounds((side - width) / 2, (side - height) / 2, (side + width) / 2, (side + height) / 2)
        icon.draw(canvas)
        views.setImageViewBitmap(R.id.iv_battery, bitmap)

        views.setTextViewText(R.id.tv_batterysummary, "$percent%")
        // The text colour key follows the layer, such as PREF_KEY_TEXT_COLOR_30, and defaults to
        // white.
        views.setTextColor(R.id.tv_batterysummary, PreferenceManager.getDefaultSharedPreferences(context).getInt("PREF_KEY_TEXT_COLOR_$layer", Color.WHITE))
    }

    /** A tap on the widget opens the main screen. */
    @JvmStatic
    fun openMainScreenOnTap(context: Context, views: RemoteViews) {
        // Request code 0 and FLAG_IMMUTABLE make a fixed intent that the widget host cannot
        // change.
        val intent = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        views.setOnClickPendingIntent(R.id.widget_root, intent)
    }
}
