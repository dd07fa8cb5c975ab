package resetpassword

/** The screen's events and effects go by these names in the view model and the screen. */
typealias ResetPasswordIntents = AbstractSupportCallback

typealias ResetPasswordEvent = AbstractSupportCallback

typealias ResetPasswordUiEffect = AbstractSupportListener
