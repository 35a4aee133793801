// Stand-in for the DivKit expression types: an evaluable, its exception, value types and a function argument.
package N3

fun interface k_2 { fun a(evaluator: Any): Any? }

class l_2(message: String, cause: Throwable?) : RuntimeException(message, cause)

enum class n_2 { INTEGER, NUMBER, BOOLEAN, STRING, DATETIME, COLOR, URL, DICT, ARRAY }

/** A declared function argument; a is its type. */
class v_2(@JvmField val a: n_2)
