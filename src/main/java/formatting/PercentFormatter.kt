package formatting

import com.google.android.material.slider.LabelFormatter

/** Labels a slider value as a whole percentage, e.g. 20.0 → "20%". */
class PercentFormatter(val kind: Int) : LabelFormatter {
    override fun getFormattedValue(value: Float): String = "${value.toInt()}%"
}
