package app.state

// kind 0: finished either way, 1: failed, 2: still loading, any other: loaded
class StateProbe(  val owner: LoadResult,  val kind: Int   ) : () -> Boolean {

    /**
     * Kinds 0 and 2 are exact opposites: pending means neither a result nor an error is set yet.
     */
    override fun invoke(): Boolean {
        return when (kind) {
            0 -> (owner.result.value != null) || (owner.error.value != null)
            1 -> (owner.error.value != null)
            2 -> (owner.result.value == null) && (owner.error.value == null)
            else -> (owner.result.value != null)
        }
    }

}
