package androidx.appcompat.app

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.BatteryManager
import android.preference.PreferenceManager
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.selralia.norlario.MainActivity
import app.selralia.norlario.NorlaRioApp
import app.selralia.norlario.R
import config.WidgetSettings

/** The app's shared helpers: preferences, the battery icon and level bucket, the widget's views. */
object a_2 {
    @JvmStatic
    fun z(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** The battery icon for a level in percent; charging has its own icon. */
    @JvmStatic
    fun H(level: Int, charging: Boolean?): Int = when {
        charging == true -> R.drawable.battery_charging
        level <= 20 -> R.drawable.battery_low
        level <= 60 -> R.drawable.battery_half
        else -> R.drawable.battery_full
    }

    /** The colour layer ("20", "30" or "50") of a level, by the thresholds the configuration saves. */
    @JvmStatic
    fun k0(context: Context, level: Int): String {
        val prefs = z(context)
        return when {
            level <= prefs.getInt("PREF_KEY_CUSTOM_LEVEL20", 20) -> "20"
            level <= prefs.getInt("PREF_KEY_CUSTOM_LEVEL30", 30) -> "30"
            else -> "50"
        }
    }

    /** Draws the current battery state into the widget: tinted, turned icon and coloured level. */
    @JvmStatic
    fun p0(context: Context, views: RemoteViews) {
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        val percent = if (battery != null) (level * 100 / scale.toFloat()).toInt() else -1
        val charging = battery?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING
        val bucket = k0(context, percent)
        val settings = (context.applicationContext as NorlaRioApp).lazyServices.value as WidgetSettings

        val icon = ContextCompat.getDrawable(context, H(percent, charging))!!.mutate()
        icon.colorFilter = PorterDuffColorFilter(settings.backgroundColor(context, bucket), PorterDuff.Mode.SRC_ATOP)
        val width = icon.intrinsicWidth
        val height = icon.intrinsicHeight
        val side = maxOf(width, height)
        val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.rotate(z(context).getInt("PREF_KEY_ROTATION", 0).toFloat(), side / 2f, side / 2f)
        icon.setBounds((side - width) / 2, (side - height) / 2, (side + width) / 2, (side + height) / 2)
        icon.draw(canvas)
        views.setImageViewBitmap(R.id.iv_battery, bitmap)

        views.setTextViewText(R.id.tv_batterysummary, "$percent%")
        views.setTextColor(R.id.tv_batterysummary, z(context).getInt("PREF_KEY_TEXT_COLOR_$bucket", Color.WHITE))
    }

    /** A tap on the widget opens the main screen. */
    @JvmStatic
    fun n0(context: Context, views: RemoteViews) {
        val intent = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        views.setOnClickPendingIntent(R.id.widget_root, intent)
    }
}
