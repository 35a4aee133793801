// Stand-in for a library value holder read by LatestValueGetter kinds 1-3.
package U4

interface j_2 {
    /** The held value. */
    fun d(): Any?
}
