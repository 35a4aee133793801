// Stand-in for kotlinx.coroutines' internal combine block and flow scope coroutine.
package c5

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

/** Collects the latest values of [flows] together and hands each array to [transform]. */
class q_2(
    @JvmField val flows: Array<Flow<*>>,
    @JvmField val transform: b5.o_2,
    @JvmField val collector: FlowCollector<Any?>,
    completion: Continuation<Any?>?
) {
    suspend fun run() {
        combine(flows.map { it as Flow<Any?> }) { it }.collect { transform.invoke(collector, it) }
    }
}

/** The scope a combine runs in: [a] is resumed when it ends. */
class s_2(@JvmField val a: Continuation<Any?>, @JvmField val context: CoroutineContext)
