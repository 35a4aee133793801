// Stand-in for DivKit's persistent DivStateCache (kept in memory here).
package D3

class e_2 {
    /** State ids by (card id, path). */
    @JvmField
    val states: MutableMap<Pair<String, String>, String> = HashMap()

    fun c(cardId: String, path: String, stateId: String) {
        states[Pair(cardId, path)] = stateId
    }
}
