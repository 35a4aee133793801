// Stand-in for Google measurement internals: string helpers and phenotype flag reads.
package com.google.android.gms.internal.measurement

/** String joins used when building URLs. */
object S_2 {
    @JvmStatic
    fun k(first: String, second: String): String = first + second

    @JvmStatic
    fun m(first: String, second: String, third: String): String = first + second + third
}

/** Flag read before the upload-queue cleanup; [enabled] is its value. */
object H4_2 {
    @JvmField
    var enabled: Boolean = true

    @JvmStatic
    fun a(): Boolean = enabled
}

/** Flag read before trigger notifications; [enabled] is its value. */
object w4_2 {
    @JvmField
    var enabled: Boolean = true

    @JvmStatic
    fun a(): Boolean = enabled
}
