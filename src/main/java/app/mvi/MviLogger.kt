package app.mvi

/** Logs what an MviViewModel does; the message is built only when it is logged. */
interface MviLogger {
    fun log(owner: Any, message: () -> String)

    fun logLazy(owner: Any, message: () -> String) = log(owner, message)
}
