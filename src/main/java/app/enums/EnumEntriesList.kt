/*
 * Wraps an enum's values array as a read-only list whose contains and indexOf look up by ordinal
 * in constant time.
 */
package app.enums

import H4.a_2
import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(@JvmField val backing: Array<T>) : AbstractList<T>(), a_2<T>, Serializable {

    override val size: Int
        get() = backing.size

    override fun contains(element: T): Boolean {
        // Assumes backing is in ordinal order; an ordinal past the end yields null, so the result
        // is false, not an exception.
        val ordinal = element.ordinal
        val maxOrdinal = backing.getOrNull(ordinal)
        return maxOrdinal == element
    }

    override fun get(index: Int): T {
        val size = backing.size
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return backing[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        val maxOrdinal = backing.getOrNull(ordinal)
        return if (maxOrdinal == element) {
            ordinal
        } else {
            -1
        }
    }

    override fun lastIndexOf(element: T): Int {
        // Constants are distinct, so the first and last index coincide.
        return indexOf(element)
    }
}
