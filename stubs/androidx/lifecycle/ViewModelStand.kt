// Stand-in for the ViewModelStore/Factory/ViewModel API of lifecycle 2.5+ (the 2.3.1 here has no CreationExtras and hides the store map).
package androidx.lifecycle

import app.telemetry.AppComponent

/** View-model store: [a] maps keys to models. */
class K_2 {
    @JvmField
    val a = LinkedHashMap<String, I_2>()
}

/** Creates view models, with creation extras ([b]) or without ([a]). */
interface J_2 {
    fun a(modelClass: Class<*>): I_2

    fun b(modelClass: Class<*>, extras: AppComponent): I_2 = a(modelClass)
}

/** A view model; [a] clears it once. */
abstract class I_2 {
    @JvmField
    var cleared: Boolean = false

    open fun a() {
        cleared = true
    }
}
