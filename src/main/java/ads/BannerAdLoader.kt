/*
 * Creates a banner ad view inside the activity's banner container when that container exists, and
 * requests ads for it. Every load and refresh sends a fresh ad request.
 */
package ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.selralia.norlario.R
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest

/** Owns the banner view and puts it into the screen's banner container. */
class BannerAdLoader(activity: Activity, adUnitId: String, adSize: BannerAdSize) {
    /**
     * Null when the current layout has no view with this id; bannerView is then null too, and load
     * and refresh do nothing.
     */
    val container: ViewGroup? = activity.findViewById(R.id.banner_container)
    val bannerView: BannerAdView? = container?.let {
        BannerAdView(activity).apply {
            setAdUnitId(adUnitId)
            setAdSize(adSize)
            // Here it is the container, so the new banner becomes its last child.
            it.addView(this)
        }
    }

    fun load() {
        bannerView?.loadAd(AdRequest.Builder().build())
    }

    fun refresh() = load()
}
