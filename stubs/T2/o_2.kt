// Stand-in for the Firebase Sessions settings provider interface.
package T2

import kotlin.coroutines.Continuation
import kotlin.time.Duration

interface o_2 {
    fun d(): Boolean?
    fun e(): Double?
    fun k(): Duration?
    fun l(continuation: Continuation<*>?): Any?
}
