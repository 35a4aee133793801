// Stand-in for the crash reporting library's HTTP response value class.
package J

/** Status code [a] and body [b] of a response. */
class h(@JvmField val a: Int, @JvmField val b: String?, @JvmField val kind: Int)
