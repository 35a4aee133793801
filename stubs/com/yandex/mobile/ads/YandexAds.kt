// Stand-in for the Yandex Mobile Ads SDK, which no registry here serves: it lets the app's ad
// code run and never shows an ad (every load reports that no ad service is reachable).
package com.yandex.mobile.ads.common

import android.content.Context

fun interface InitializationListener {
    fun onInitializationCompleted()
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) = listener.onInitializationCompleted()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdRequestError(val code: Int, val description: String) {
    override fun toString() = "AdRequestError(code=$code, description=$description)"
}

class ImpressionData(val rawData: String)
