// Stand-in for kotlinx.coroutines' internal startUndispatchedOrReturn.
package y5

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object l_2 {
    /** Runs [block] at once in [coroutine]; gives its result, or COROUTINE_SUSPENDED. */
    @JvmStatic
    fun X(coroutine: c5.s_2, receiver: Any?, block: c5.q_2): Any? {
        val start: suspend () -> Any? = { block.run() }
        return start.startCoroutineUninterceptedOrReturn(coroutine.a)
    }
}
