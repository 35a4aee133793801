package rating

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.a_2

object RatingHelper {
    /** MainActivity asks for a rating only while this flag stays true. */
    @JvmStatic
    fun stopRatingRequests(activity: AppCompatActivity) =
        a_2.z(activity).edit().putBoolean("key_do_not_ask_rating", false).apply()
}
