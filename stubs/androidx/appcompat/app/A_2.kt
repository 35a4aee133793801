// Stand-in for AppCompat's internal auto night-mode manager: i() is its change callback, which
// hands on to the action its owner gives it.
package androidx.appcompat.app

class A_2(private val onChange: Runnable) {
    fun i() = onChange.run()
}
