package app.flow2

/** A click handler that does nothing: dialogs pass it so that taps on their content do not reach the backdrop. */
object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
