// Stand-in for the enum helper that turns an unboxed enum value (ordinal + 1) back into its ordinal.
package s

object e_2 {
    @JvmStatic fun b(value: Int): Int = value - 1
}
