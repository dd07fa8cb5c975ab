package app.mvi

/**
 * Result of a single reduce step.
 *
 * - [state]: the resulting state.
 * - [effects]: the effects to be executed by the caller.
 * - [sideEffect]: an optional function, `null` if there is none.
 */
data class ReduceResult(
    val state: Any?,
    val effects: List<Any?> = emptyList(),
    val sideEffect: (suspend () -> Unit)? = null
)
