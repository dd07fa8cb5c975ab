/*
 * Exception carrying a message and an optional cause, both passed straight to Exception.
 */
package app.onboarding2

class MessagingException(message: String, cause: Throwable?) : Exception(
    message,
    cause
)
