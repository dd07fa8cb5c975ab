package app.setname

/** Saves the name typed on the set-name screen. */
object SubmitEvent : ComposeScreenBase()
