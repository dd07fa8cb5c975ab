package errors

/** HTTP statuses of the API's error answers that the e-mail change tells apart. */
object ErrorCodes {
    const val INVALID_EMAIL = 400
    const val INVALID_OTP = 403
    const val EMAIL_EXISTS = 409
}
