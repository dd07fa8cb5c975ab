package resetpassword

/** The reset-password screen's plain intents (the events with a value are the classes beside this file). */
object SupportIntent : AbstractSupportCallback()

object RetryRequestIntent : AbstractSupportCallback()

object ConfirmCodeIntent : AbstractSupportCallback()

object ResendCodeIntent : AbstractSupportCallback()

object ToggleMainVisibilityIntent : AbstractSupportCallback()

object ToggleSecondVisibilityIntent : AbstractSupportCallback()

object SubmitIntent : AbstractSupportCallback()

object BackIntent : AbstractSupportCallback()
