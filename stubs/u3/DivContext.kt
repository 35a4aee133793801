// Stand-in for DivKit's Div2View and binding context.
package u3

/** The div view. */
class r_2

/** A binding context. */
class j_2
