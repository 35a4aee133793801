/*
 * Handles the main screen's buttons by kind: close, a hidden info toggle, settings, rating and
 * more apps. Kinds 0 and 2 finish the activity, and the others leave it open. Any kind above 3
 * takes the more-apps branch.
 */
package app.norlario.ui

import android.content.Intent
import android.net.Uri
import android.view.View

import app.selralia.norlario.ConfigurationActivity
import app.selralia.norlario.MainActivity
import app.selralia.norlario.R

class MainClickListener(val activity: MainActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> { // Close option button
                activity.finish()
                return
            }
            1 -> {
                // Every third click shows or hides the extra text
                if (activity.infoClickCount < 2) { // [0,1,2]
                    // The first two clicks only count. On the third, the counter resets to 0 and
                    // showForecast flips, so infoText toggles on every third click.
                    activity.infoClickCount = activity.infoClickCount + 1
                } else {
                    activity.infoClickCount = 0
                    activity.showForecast = !activity.showForecast
                    if (activity.showForecast) {
                        activity.binding.infoText.visibility = View.VISIBLE
                    } else {
                        activity.binding.infoText.visibility = View.GONE
                    }
                }
            }
            2 -> { // Settings button
                val intent = Intent(activity, ConfigurationActivity::class.java)
                activity.startActivity(intent)
                // Because the activity finishes after starting settings, pressing back from
                // settings does not return to this screen.
                activity.finish()
            }
            3 -> { // Rate button
                // The URI comes from a string resource and opens in whatever app handles
                // ACTION_VIEW for it.
                val rateUri = Uri.parse(activity.getString(R.string.rate_app))
                activity.startActivity(Intent(Intent.ACTION_VIEW, rateUri))
                return
            }
            else -> { // More button
                val moreUri = Uri.parse(activity.getString(R.string.more_apps))
                activity.startActivity(Intent(Intent.ACTION_VIEW, moreUri))
                return
            }
        }
    }
}
