/*
 * Ties the views of R.layout.main to typed properties. inflate builds the layout and passes the
 * result to bind, which looks up each child by its id. bind then hands the child views to the
 * private constructor, in declaration order, along with the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.selralia.norlario.FastChargingIndicator
import app.selralia.norlario.R

/** View binding of R.layout.main, in the form the build tools generate. */
class MainBinding private constructor(
    val root: LinearLayout,
    val titleLabel: TextView,
    val remainingLabel: TextView,
    val batteryIcon: ImageView,
    val percentText: TextView,
    val chargingIndicator: FastChargingIndicator,
    val healthText: TextView,
    val voltageText: TextView,
    val temperatureText: TextView,
    val infoText: TextView,
    val forecastLabel: TextView,
) {
    companion object {
        /**
         * A null parent with attachToRoot false returns the root unattached, so the caller decides
         * where it goes.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MainBinding = bind(inflater.inflate(R.layout.main, null, false))

        /**
         * The cast throws ClassCastException if the layout's root is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View) = MainBinding(
            view as LinearLayout,
            view.findViewById(R.id.title_label),
            view.findViewById(R.id.remaining_label),
            view.findViewById(R.id.battery_icon),
            view.findViewById(R.id.percent_text),
            view.findViewById(R.id.charging_indicator),
            view.findViewById(R.id.health_text),
            view.findViewById(R.id.voltage_text),
            view.findViewById(R.id.temperature_text),
            view.findViewById(R.id.info_text),
            view.findViewById(R.id.forecast_label),
        )
    }
}
