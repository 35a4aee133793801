package rating

import androidx.appcompat.app.AppCompatActivity
import android.preference.PreferenceManager

object RatingHelper {
    /** MainActivity asks for a rating only while this flag stays true. */
    @JvmStatic
    fun stopRatingRequests(activity: AppCompatActivity) =
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("key_do_not_ask_rating", false).apply()
}
