// Stand-in for the DivKit comparison operator tokens.
package P3

abstract class q_2

/** Less. */
object o_2 : q_2()

/** Less or equal. */
object p_2 : q_2()

/** Greater or equal. */
object n_2 : q_2()

/** Greater. */
object m_2 : q_2()
