package ui

import android.os.Binder

/** The local binder that BatteryStateService hands to the screen that binds it. */
class ServiceBinder : Binder()
