package ads

import android.util.Log
import com.yandex.mobile.ads.common.InitializationListener

/** The app's callback for the ad service's start; kind is the merge tag (6). */
class AdsInitializationListener(private val kind: Int) : InitializationListener {
    override fun onInitializationCompleted() {
        Log.d("YandexAdMob", "onInitializationCompleted")
    }
}
