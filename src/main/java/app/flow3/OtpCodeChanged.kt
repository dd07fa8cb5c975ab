/*
 * Event carrying the verification code text exactly as typed.
 */
package app.flow3

data class OtpCodeChanged(val otpCode: String) : AbstractWelcomeCallback()
