package app.selralia.norlario

import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConfigurationActivityTest {
    companion object {
        // Robolectric otherwise calls the spinner's listener inside setSelection, while Android
        // calls it after layout (onCreate selects before it has found the slider and bars).
        @BeforeClass @JvmStatic
        fun realSpinnerSelection() { System.setProperty("robolectric.useRealSpinnerSelection", "true") }
    }

    private val red = Color.parseColor("#C41C00")
    private val orange = Color.parseColor("#F4511E")
    private val green = Color.parseColor("#1FAA00")

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): ConfigurationActivity =
        Robolectric.buildActivity(ConfigurationActivity::class.java).setup().get().also { idle() }

    private fun colorOf(v: View) = (v.background as ColorDrawable).color

    private fun ConfigurationActivity.click(id: Int) { findViewById<View>(id).performClick(); idle() }

    private fun ConfigurationActivity.spinnerItems() = (0..2).map { levelSpinner.adapter.getItem(it) }

    private fun ConfigurationActivity.select(position: Int) { levelSpinner.setSelection(position); idle() }

    private fun assertPreview(a: ConfigurationActivity, text: String, textColor: Int, background: Int) {
        assertEquals(text, a.levelTextView.text.toString())
        assertEquals(textColor, a.levelTextView.currentTextColor)
        assertEquals(PorterDuffColorFilter(background, PorterDuff.Mode.SRC_ATOP), a.batteryImage.colorFilter)
    }

    @Test
    fun savedSettingsFillSpinnerSliderAndPreview() {
        prefs().edit().putInt("PREF_KEY_CUSTOM_LEVEL20", 15).putInt("PREF_KEY_CUSTOM_LEVEL30", 45)
            .putInt("PREF_KEY_BATTERY_COLOR_50", Color.BLUE).putInt("PREF_KEY_TEXT_COLOR_50", Color.BLACK).commit()
        val a = start()
        assertEquals(listOf("100% ", "45% ", "15% "), a.spinnerItems())
        assertEquals(listOf(15f, 45f), a.slider.values)
        assertEquals(View.VISIBLE, a.slider.visibility)
        assertPreview(a, "100% ", Color.BLACK, Color.BLUE)
        assertEquals(listOf(red, orange, Color.BLUE), listOf(a.leftView, a.frameView, a.rightView).map { colorOf(it) })
    }

    @Test
    fun choosingLayerShowsItsColours() {
        prefs().edit().putInt("PREF_KEY_BATTERY_COLOR_20", Color.CYAN).putInt("PREF_KEY_TEXT_COLOR_20", Color.YELLOW).commit()
        val a = start()
        a.select(2)
        assertEquals(2, a.selectedIndex)
        assertPreview(a, "20% ", Color.YELLOW, Color.CYAN)
    }

    @Test
    fun draggingLowerThumbChangesLowestLayerAndBars() {
        val a = start()
        val s = a.slider
        val leftBefore = a.leftView.layoutParams.width
        val rightBefore = a.rightView.layoutParams.width
        fun touch(action: Int, value: Float) {
            val x = s.trackSidePadding + value / 100f * s.trackWidth
            s.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, s.height / 2f, 0))
        }
        touch(MotionEvent.ACTION_DOWN, 20f)
        touch(MotionEvent.ACTION_MOVE, 15f)
        touch(MotionEvent.ACTION_MOVE, 10f)
        touch(MotionEvent.ACTION_UP, 10f)
        idle()
        assertEquals(listOf(100, 30, 10), a.customLevels)
        assertEquals(listOf("100% ", "30% ", "10% "), a.spinnerItems())
        assertTrue(a.leftView.layoutParams.width < leftBefore)
        assertEquals(rightBefore, a.rightView.layoutParams.width)
    }

    @Test
    fun pickedColourAppliesToChosenLayer() {
        val a = start()
        a.select(1)
        a.click(R.id.battery_icon)
        val picker = a.supportFragmentManager.findFragmentByTag("color-picker-dialog") as ColorPickerDialog
        picker.onColorChanged(Color.MAGENTA)
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf(green, Color.MAGENTA, red), a.backgroundColors)
        assertEquals(Color.MAGENTA, colorOf(a.frameView))
        assertPreview(a, "30% ", Color.WHITE, Color.MAGENTA)
    }

    @Test
    fun rotateStepsByQuarterTurnsAndWraps() {
        val a = start()
        for (degrees in listOf(90, 180, 270, 0)) {
            a.click(R.id.rotate_right)
            assertEquals(degrees, a.rotation)
            assertEquals(degrees.toFloat(), a.batteryImage.rotation)
            val bias = (a.levelTextView.layoutParams as ConstraintLayout.LayoutParams).horizontalBias
            assertEquals(if (degrees % 180 == 0) 1f else 0.5f, bias)
        }
    }

    @Test
    fun resetAsksThenRestoresDefaults() {
        prefs().edit().putInt("PREF_KEY_CUSTOM_LEVEL20", 5).putInt("PREF_KEY_CUSTOM_LEVEL30", 60).putInt("PREF_KEY_CUSTOM_LEVEL50", 90)
            .putInt("PREF_KEY_BATTERY_COLOR_30", Color.BLUE).putInt("PREF_KEY_TEXT_COLOR_50", Color.BLACK).putInt("PREF_KEY_ROTATION", 90).commit()
        val a = start()
        a.click(R.id.delete_layer)
        assertEquals(listOf(90, 60, 5), a.customLevels)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf(100, 30, 20), a.customLevels)
        assertEquals(listOf(20f, 30f), a.slider.values)
        assertEquals(listOf(green, orange, red), a.backgroundColors)
        assertEquals(List(3) { Color.WHITE }, a.textColors)
        assertEquals(0, a.rotation)
        assertPreview(a, "100% ", Color.WHITE, green)
    }

    @Test
    fun saveWritesEveryKeyAndUpdatesWidgets() {
        val a = start()
        a.click(R.id.rotate_right)
        a.click(R.id.set_background_color)
        val p = prefs()
        assertEquals(listOf(20, 30, 100), listOf("20", "30", "50").map { p.getInt("PREF_KEY_CUSTOM_LEVEL$it", -1) })
        assertEquals(listOf(red, orange, green), listOf("20", "30", "50").map { p.getInt("PREF_KEY_BATTERY_COLOR_$it", -1) })
        assertEquals(List(3) { Color.WHITE }, listOf("20", "30", "50").map { p.getInt("PREF_KEY_TEXT_COLOR_$it", -1) })
        assertEquals(90, p.getInt("PREF_KEY_ROTATION", -1))
        val update = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .single { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
        assertEquals(NorlaRio::class.java.name, update.component?.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun cancelLeavesPreferencesAlone() {
        val a = start()
        a.click(R.id.rotate_right)
        a.click(R.id.set_text_color)
        assertFalse(prefs().all.keys.any { it.startsWith("PREF_KEY_") })
        assertTrue(a.isFinishing)
    }
}
