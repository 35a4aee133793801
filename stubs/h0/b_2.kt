// Stand-in for lifecycle 2.5+'s ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY.
package h0

object b_2 {
    /** The creation-extras key of the view-model key. */
    @JvmField
    val a = Any()
}
