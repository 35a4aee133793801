// Stand-in for the DivKit type helper: a type's default value and its check.
package X3

interface k_2 {
    fun i(): Any
    fun q(value: Any): Boolean
}
