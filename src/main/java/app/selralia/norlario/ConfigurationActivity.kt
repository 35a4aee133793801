/*
 * Lets the user edit three battery-level layers and previews the one being edited; the layers
 * share an index across levels, customLevels, backgroundColors and textColors. onCreate loads the
 * thresholds, colors and rotation from default shared preferences and WidgetSettings, connects the
 * views to listener objects and seeds the two-thumb slider from the third and second thresholds. A
 * color chosen after showColorPicker arrives in onColorSelected, is written into a list at
 * selectedIndex, and is redrawn by updateBatteryLevel and updateBars. updateBars reads the
 * slider's measured width, so it relies on onCreate having assigned the views and on layout having
 * run.
 */
package app.selralia.norlario

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.norlario.ui.ConfigClickListener
import app.norlario.ui.LevelSpinnerListener
import app.norlario.ui.SliderChangeHandler
import config.WidgetSettings
import insets.EdgeToEdge
import formatting.PercentFormatter
import tasks.RevealRunnable
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.google.android.material.slider.RangeSlider

class ConfigurationActivity : AppCompatActivity(), ColorPickerDialogListener{
    lateinit var levelTextView: TextView
    /**
     * One threshold per entry of levels, at the same index, so index 2 belongs to the "20" layer;
     * filled in onCreate.
     */
    val customLevels = ArrayList<Int>()
    lateinit var batteryImage: ImageView
    lateinit var levelSpinner: Spinner
    lateinit var slider: RangeSlider
    lateinit var widgetSettings: WidgetSettings
    lateinit var leftView:View
    lateinit var rightView: View
    lateinit var frameView: View

    val backgroundColors = ArrayList<Int>()

    /**
     * Layer keys used inside preference names; their order fixes the index used by every parallel
     * list.
     */
    val levels = arrayListOf("50", "30", "20")
    /**
     * Index of the layer being edited; onColorSelected writes colors at this index and reads the
     * preview values from it.
     */
    var selectedIndex = 0
    private var selectedLevel = levels[selectedIndex]
    var rotation = 0
    val textColors = ArrayList<Int>()

    /**
     * Colors the left, middle and right bars with the layers at index 2, 1 and 0, then sizes the
     * side bars to the thumbs. freeSpace is the padding on each side of the track: with width 1000
     * and trackWidth 800 it is 100, so a lower thumb at 20 gives a left width of 100 + 160 = 260,
     * and an upper thumb at 30 gives a right width of 100 + 560 = 660.
     */
    fun updateBars() {
        leftView.setBackgroundColor(backgroundColors[2])
        frameView.setBackgroundColor(backgroundColors[1])
        rightView.setBackgroundColor(backgroundColors[0])

        val trackWidth = slider.trackWidth
        val freeSpace = (slider.width - trackWidth) / 2

        // Reassigning layoutParams makes the view request a new layout with the changed width.
        leftView.layoutParams = leftView.layoutParams.apply {
            width = freeSpace + (trackWidth * slider.values[0] / 100).toInt()
        }
        rightView.layoutParams = rightView.layoutParams.apply {
            width = freeSpace + (trackWidth * (100.0 - slider.values[1])  / 100).toInt()
        }
    }

    /**
     * Renders the preview icon, tint, rotation, label and label position. The icon is swapped only
     * when levelInString parses as an integer; tint, rotation and text are applied either way.
     */
    fun updateBatteryLevel(imageView: ImageView, textView: TextView, levelInString: String, backgroundColor: Int, rotation: Int, textColor: Int) {
        levelInString.toIntOrNull()?.let {
            val context = applicationContext
            // A null receiver returns the sticky battery-changed broadcast without registering
            // anything, so the icon can show the current charging state; if no broadcast exists,
            // status is null and counts as not charging.
            val batteryStatus = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    BatteryDisplay.batteryIcon(it, status == BatteryManager.BATTERY_STATUS_CHARGING)
                )
            )
        }
        // SRC_ATOP paints the color only over the icon's opaque pixels.
        imageView.setColorFilter(PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP))
        imageView.rotation = rotation.toFloat()

        textView.text = "$levelInString% "
        textView.setTextColor(textColor)

        //move text only when image is flipped
        textView.layoutParams = (textView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Rotation 0 or 180 leaves remainder 0, so bias 1 pins the text to the end; rotation
            // 90 or 270 leaves 90, so the text is centered.
            horizontalBias = if (rotation % 180 < 1) 1f else 0.5f
        }
    }

    fun showColorPicker(dialogId: Int, colorDefault: Int) {
        // Id 1 means background color; any other id is treated as text color, here and in
        // onColorSelected.
        val dialogTitle = if (dialogId == 1) R.string.background_color_picker_dialog_title else R.string.text_color_picker_dialog_title
        val builder = ColorPickerDialog.newBuilder()

        builder.setDialogId(dialogId)
        builder.setDialogTitle(dialogTitle)
        builder.setColor(colorDefault)
        // Opens on the preset palette but still lets the user switch to a custom color.
        builder.setDialogType(ColorPickerDialog.TYPE_PRESETS)
        builder.setAllowCustom(true)
        builder.setAllowPresets(true)

        val dialog = builder.create()
        val fragmentManager = supportFragmentManager
        dialog.show(fragmentManager, "color-picker-dialog")
    }

    override fun onColorSelected(dialogId: Int, color: Int) {
        val targetColorArray = if (dialogId == 1) backgroundColors else textColors
        // Changes only the in-memory list; the preview is then rebuilt from the selected layer's
        // threshold and both colors.
        targetColorArray[selectedIndex] = color
        updateBatteryLevel(batteryImage, levelTextView, customLevels[selectedIndex].toString(), backgroundColors[selectedIndex], rotation, textColors[selectedIndex])
        updateBars()
    }

    override fun onDialogDismissed(dialogId: Int) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the translucent, title-less style is in place
        // when the window is set up.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.header_config_layout_top)

        val context: Context = this
        widgetSettings = (application as NorlaRioApp).lazyWidgetSettings.value as WidgetSettings

        // Fills the three parallel lists in levels order; missing preferences default to
        // thresholds 20, 30 and 100 (the last for "50") and to white text.
        for(i in levels.indices){
            customLevels.add(
                PreferenceManager.getDefaultSharedPreferences(context).getInt("PREF_KEY_CUSTOM_LEVEL" + levels[i], when(levels[i]){
                "20" -> 20
                "30" -> 30
                else -> 100})
            )

            backgroundColors.add(widgetSettings.backgroundColor(this, levels[i]))
            textColors.add(PreferenceManager.getDefaultSharedPreferences(context).getInt("PREF_KEY_TEXT_COLOR_" + levels[i], Color.parseColor("#FFFFFF")))
        }

        rotation = PreferenceManager.getDefaultSharedPreferences(context).getInt("PREF_KEY_ROTATION", 0)

        levelTextView = findViewById(R.id.level_display)
        levelTextView.setOnClickListener(ConfigClickListener(this, 0))

        batteryImage = findViewById(R.id.battery_icon)
        batteryImage.setOnClickListener(ConfigClickListener(this, 1))

        findViewById<ImageButton>(R.id.rotate_right).setOnClickListener(ConfigClickListener(this, 2))

        // The spinner shows the stored thresholds rather than the level keys, and its positions
        // match the list indices.
        ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            customLevels.map { "$it% "  }.toList()
        ).also { adapter ->
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
            findViewById<Spinner>(R.id.percent_spinner).also { spin ->
                spin.adapter = adapter
                spin.onItemSelectedListener = LevelSpinnerListener(0, this)
                selectedLevel = levels[selectedIndex]
                // Starts on selectedIndex, which is 0 when the activity is created.
                spin.setSelection(selectedIndex)
                levelSpinner = spin
            }
        }

        // These three lookups use safe calls, so a layout without one of these buttons still
        // loads.
        findViewById<Button>(R.id.delete_layer)?.setOnClickListener(ConfigClickListener(this, 3))
        findViewById<ImageButton>(R.id.set_background_color)?.setOnClickListener(ConfigClickListener(this, 4))
        findViewById<ImageButton>(R.id.set_text_color)?.setOnClickListener(ConfigClickListener(this, 5))

        slider = findViewById(R.id.percent_slider)
        leftView = findViewById(R.id.left_bar)
        rightView = findViewById(R.id.right_bar)
        frameView = findViewById(R.id.medium_bar)

        slider.setLabelFormatter(PercentFormatter(5))
        slider.addOnChangeListener(SliderChangeHandler(this))

        // The lower thumb takes the "20" layer's threshold and the upper thumb the "30" layer's,
        // matching the bars in updateBars; the "50" layer has no thumb.
        slider.values = ArrayList(arrayOf(
            customLevels[2].toFloat(),customLevels[1].toFloat()
        ).asList())

        // Stays hidden until the posted runnable runs later on the UI thread, after this method
        // has returned.
        slider.visibility = View.INVISIBLE
        slider.post(RevealRunnable(1, this))

        // Edge-to-edge handling and the transparent window background apply only on API 30 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            EdgeToEdge.enableEdgeToEdgeForList(this)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        } //transparent layer on top
    }

    companion object{
        const val DEFAULT_INDEX = 0

        /**
         * Same rotation and text-bias rule as updateBatteryLevel, usable without an activity
         * instance; a null textView only rotates the image.
         */
        fun applyRotation(rotation: Int, imageView: ImageView, textView: TextView?){
            imageView.rotation = rotation.toFloat()
            if (textView != null) {
                textView.layoutParams = (textView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    horizontalBias = if (rotation % 180 < 1) 1f else 0.5f
                }
            }
        }
    }
}
