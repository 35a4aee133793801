// Stand-in for the kotlinx.coroutines combine transform lambda (internal class).
package b5

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/** Emits [transform] of the first two latest values to the collector. */
class o_2(
    @JvmField val transform: Function3<Any?, Any?, Continuation<Any?>, Any?>,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) {
    suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { transform.invoke(values[0], values[1], it) }
        collector.emit(result)
    }
}
