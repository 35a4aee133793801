/*
 * Handles dialog buttons for the rating prompt (kind 0) and for the battery optimization request
 * (any other kind). Target and context are cast according to kind, so a mismatched pair throws
 * ClassCastException.
 */
package app.norlario.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.RatingBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import app.selralia.norlario.R

import rating.RatingHelper

class RatingAndBatteryListener(val target: Any, val context: Context, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, whichButton: Int) {
        when (kind) {
            0 -> { // Rating
                val activity = context as AppCompatActivity
                val ratingBar = target as RatingBar
                val currentRating = ratingBar.rating
                // A rating of 4 or more stops the prompts and opens the rate_app URI. A rating
                // from 1 up to below 4 stops the prompts and offers a feedback mail through
                // DialogActionListener kind 2. Below 1, for example 0 or 0.5, nothing happens and
                // the prompts continue.
                if (currentRating >= 4) {
                    RatingHelper.stopRatingRequests(activity)
                    val uri = Uri.parse(activity.getString(R.string.rate_app))
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } else if (currentRating >= 1 && currentRating < 4) {
                    RatingHelper.stopRatingRequests(activity)
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage(R.string.rate_feedback_request_text)
                    val feedbackListener = DialogActionListener(activity, 2)
                    builder.setPositiveButton(R.string.ok, feedbackListener)
                    val dismissListener = DismissDialogListener(0)
                    builder.setNegativeButton(R.string.cancel, dismissListener)
                    val alert = builder.create()
                    alert.show()
                }
            }
            else -> { // Battery Optimization
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                // The package: URI names the target context's package, asking the system to exempt
                // it from battery optimizations. The screen is started from context.
                intent.data = Uri.parse("package:${(target as Context).packageName}")
                context.startActivity(intent)
            }
        }
    }
}
