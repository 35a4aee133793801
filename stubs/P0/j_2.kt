// Stand-in for the data transport library's TransportContext value class.
package P0

/** Backend name [a], extras [b] and priority [c]. */
class j_2(@JvmField val a: String, @JvmField val b: ByteArray?, @JvmField val c: com.google.android.datatransport.Priority)
