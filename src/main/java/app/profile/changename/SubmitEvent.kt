package app.profile.changename

/**
 * The user confirmed the name in the field.
 */
object SubmitEvent : NameChangeBase()
