// Stand-in for the concurrent-futures callback resolver (b_2) and its completer (a_2).
package U

class a_2

fun interface b_2 { fun g(completer: a_2): Any? }
