// Stand-in for lifecycle 2.5+'s MutableCreationExtras (not in the lifecycle version here).
package g0

import app.telemetry.AppComponent

/** Creation extras that start as a copy of [initial] and can be added to. */
class b_2(initial: AppComponent) : AppComponent() {
    init {
        b.putAll(initial.b)
    }
}
