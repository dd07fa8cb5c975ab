package app.onboarding2

import com.google.firebase.messaging.t

/**
 * The message and the optional cause are passed unchanged to the base class.
 */
class MessagingException(message: String, cause: Throwable?) : t(
    message,
    cause
)
