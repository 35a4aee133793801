package app.telemetry

/** Creation extras handed to a view-model factory: [b] maps keys to values. */
open class AppComponent {
    @JvmField
    val b: LinkedHashMap<Any?, Any?> = LinkedHashMap()
}
