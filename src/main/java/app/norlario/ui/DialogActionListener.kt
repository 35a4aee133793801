/*
 * Reacts to dialog button presses, with kind choosing the action and the pressed button ignored.
 * Kinds 0 and 1 record rating-request state. Kind 2 opens a feedback mail prefilled with app and
 * device details. Every other kind resets the configuration screen's working values to defaults.
 * The reset touches only in-memory fields and the preview, so nothing is saved until the
 * configuration save button runs.
 */
package app.norlario.ui

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.preference.PreferenceManager
import android.net.Uri
import android.os.Build

import androidx.appcompat.app.AppCompatActivity

import app.selralia.norlario.ConfigurationActivity
import app.selralia.norlario.R

import java.util.Locale

import rating.RatingHelper

class DialogActionListener(val activity: AppCompatActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, whichButton: Int) {
        when (kind) {
            0 -> { // Remember when the rating was requested
                // The value is epoch milliseconds from System.currentTimeMillis(), written
                // asynchronously by apply.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("key_date_of_rating_request", System.currentTimeMillis()).apply()
            }
            1 -> {
                RatingHelper.stopRatingRequests(activity)
            }
            2 -> { // Send feedback mail
                // This fallback text stays if the package com.google.android.gms is not installed.
                // If that package has no version name, the body shows null.
                var gmsVersion: String? = "GMS not found"
                try {
                    gmsVersion = activity.packageManager.getPackageInfo("com.google.android.gms", 0).versionName
                } catch (_: PackageManager.NameNotFoundException) {
                }
                // A mailto URI with ACTION_SENDTO limits the chooser to mail apps.
                val sendIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", activity.getString(R.string.feedback_address), null))
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                val appName = activity.getString(R.string.app_name)
                var appVersion: String?
                appVersion = try {
                    activity.applicationContext.packageManager.getPackageInfo(activity.applicationContext.packageName, 0).versionName!!
                } catch (_: PackageManager.NameNotFoundException) {
                    "No Name"
                }
                val sdk = String.format(Locale.getDefault(), "Android SDK: %d", Build.VERSION.SDK_INT)
                val manufacturer = Build.MANUFACTURER
                val brand = Build.BRAND
                val device = Build.DEVICE
                val hardware = Build.HARDWARE
                val dataPrivacy = activity.getString(R.string.data_privacy)

                // The body lists the app name and version, SDK level, manufacturer, brand, device,
                // hardware and the package version found above, then the privacy text. Each field
                // is on its own line, with blank lines between groups.
                val body = StringBuilder()
                body.append("App Name: ").append(appName).append("\n")
                    .append("App Version: ").append(appVersion).append("\n\n")
                    .append(sdk).append("\n")
                    .append("Manufacturer: ").append(manufacturer).append("\n")
                    .append("Brand: ").append(brand).append("\n")
                    .append("Device: ").append(device).append("\n")
                    .append("Hardware: ").append(hardware).append("\n")
                    .append("GMS: ").append(gmsVersion).append("\n\n")
                    .append(dataPrivacy).append("\n\n")

                sendIntent.putExtra(Intent.EXTRA_TEXT, body.toString())
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.feedback_mail)))
            }
            else -> { // Reset values
                // The cast throws ClassCastException unless the dialog was opened from the
                // configuration screen, as its reset button does.
                val configActivity = activity as ConfigurationActivity
                configActivity.rotation = 0
                configActivity.backgroundColors[2] = Color.parseColor("#C41C00")
                configActivity.backgroundColors[1] = Color.parseColor("#F4511E")
                configActivity.backgroundColors[0] = Color.parseColor("#1FAA00")
                for (i in 0..2) configActivity.textColors[i] = Color.parseColor("#FFFFFF")
                // The defaults are index 2 = 20, index 1 = 30 and index 0 = 100. The slider's two
                // thumbs map to indices 2 and 1, so they move to 20 and 30.
                configActivity.customLevels[2] = 20
                configActivity.customLevels[1] = 30
                configActivity.customLevels[0] = 100
                // If SliderChangeHandler is attached, setting the values calls it with fromUser
                // false. It then rebuilds the spinner labels without overwriting the levels.
                configActivity.slider.values = mutableListOf(configActivity.customLevels[2].toFloat(), configActivity.customLevels[1].toFloat())
                configActivity.updateBars()
                // Redraws the preview for the selected level, so the reset shows at once.
                configActivity.updateBatteryLevel(configActivity.batteryImage, configActivity.levelTextView, configActivity.customLevels[configActivity.selectedIndex].toString(), configActivity.backgroundColors[configActivity.selectedIndex], configActivity.rotation, configActivity.textColors[configActivity.selectedIndex])
            }
        }
    }
}
