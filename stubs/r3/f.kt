// Stand-in for DivKit's input mask.
package r3

/**
 * Fills the '#' places of [pattern] with the letters and digits of the raw text; other pattern
 * characters are copied while raw characters remain.
 */
class f(@JvmField val pattern: String) {
    private var value = ""

    fun l(text: String) {
        val raw = text.filter { it.isLetterOrDigit() }
        val out = StringBuilder()
        var next = 0
        for (ch in pattern) {
            if (next >= raw.length) break
            if (ch == '#') out.append(raw[next++]) else out.append(ch)
        }
        value = out.toString()
    }

    fun j(): String = value
}
