package app.selralia.norlario

import ads.AdsInitializationListener

import helper.HelperFactory

import telemetry.TelemetryLock

import app.norlario.ui.InstanceProvider

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.yandex.mobile.ads.common.MobileAds

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

class NorlaRioApp: Application()
{
    /**
     * Built on first read, not when the application is created.
     */
    val lazyWidgetSettings = lazy(InstanceProvider.factory)

    val lazyRepository = lazy(HelperFactory(2, this))

    val batteryStateReceiver: BatteryStateReceiver

    init
    {
        val lock: TelemetryLock = BatteryStateReceiver.lock
        // Reuses an existing instance. Otherwise it creates one under the shared lock and stores
        // it in the companion. This runs in init, so the field is set before onCreate.
        val i = BatteryStateReceiver.instance ?: synchronized(lock) {
            BatteryStateReceiver().also {
                BatteryStateReceiver.instance = it
            }
        }
        batteryStateReceiver = i
    }

    override fun onCreate() {
        super.onCreate()

        // Power Connected-Disconnected Receiver
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O)
        {
            // registering batteryReceiver for POWER events:
            val intFilter = IntentFilter().apply {
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
                addAction(Intent.ACTION_BATTERY_CHANGED)
            }
            // Registered on the Application, so it lasts as long as the process.
            // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state
            // at once and triggers an immediate widget redraw. Below API 26 nothing is registered
            // here.
            registerReceiver(batteryStateReceiver, intFilter)
        }

        // start App Metrica
        val configbuilder = AppMetricaConfig
            .newConfigBuilder(applicationContext.getString(R.string.appmetrica_api_key))
            .build()
        // The analytics key is read from string resources.
        AppMetrica.activate(applicationContext, configbuilder)

        // The ads SDK starts after analytics, with a listener that reports when initialization
        // finishes.
        MobileAds.initialize(applicationContext, AdsInitializationListener(6))
    }
}
